package com.zero.magicshow.b.b.c;

/**
 * Stand-in for MagicShow's filter types (not rebuilt here): the filters that the mirror offers.
 */
public enum b {
    NONE, GRAY, SEPIA, WARM, COOL
}
