/*
 * Empty class: it declares no fields, methods or supertype.
 */
package com.brivozo.ad.game.receiver;

public class JPushReceiver{
}
