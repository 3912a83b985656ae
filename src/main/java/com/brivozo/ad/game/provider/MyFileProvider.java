/*
 * Plain FileProvider subclass; adds no behaviour of its own.
 */
package com.brivozo.ad.game.provider;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
