/*
 * Fixes minimum SDK level 21 for this package's data binding runtime.
 */
package android.databinding;

/**
 * Generated per app by data binding; ViewDataBinding reads the app's minSdkVersion from here.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 21;
}
