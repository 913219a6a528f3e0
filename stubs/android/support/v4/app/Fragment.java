/*
 * Stand-in for the Android support library's Fragment (Google's repository is not reachable here):
 * the framework's own Fragment already has every member that the tabs call.
 */
package android.support.v4.app;

/**
 * Unlike the library, this extends the framework Fragment.
 */
public class Fragment extends android.app.Fragment {
}
