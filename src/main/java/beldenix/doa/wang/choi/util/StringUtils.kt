/*
 * Reads this app's own version from the package manager: the name, which may be null, and the code
 * as a Long.
 */
package beldenix.doa.wang.choi.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

object StringUtils {
    fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * The compat call gives the long version code on every API level.
     */
    fun getVersionCode(context: Context): Long =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
}
