/*
 * Empty class with no fields, methods or declared supertype.
 */
package com.brivozo.ad.game.service;

public class JPushService {
}
