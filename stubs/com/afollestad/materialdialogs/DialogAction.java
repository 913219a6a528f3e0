/*
 * Stand-in for Material Dialogs' DialogAction (its .aar needs the Android support library, which
 * is not reachable here).
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
