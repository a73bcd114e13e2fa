/*
 * An empty class with no fields or methods.
 */
package com.LanreVia;

public class pagella {
}
