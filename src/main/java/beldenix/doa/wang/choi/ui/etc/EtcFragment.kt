/*
 * Builds the etc screen's list from EtcViewModel and turns its events into navigation, backup and
 * restore. A tap reports a position through selectItemEvent: 1 and 2 navigate, 3 asks the model to
 * check for data, and 4 opens the restore picker. The save picker opens only after nodata answers
 * true, and the Uri it returns goes back to the model together with MainActivity's backup. Restore
 * runs through getRestoreLauncher, using this fragment's lifecycleScope and the activity's result
 * registry.
 */
package beldenix.doa.wang.choi.ui.etc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import beldenix.doa.wang.choi.GoApp
import beldenix.doa.wang.choi.MainActivity
import beldenix.doa.wang.choi.R
import beldenix.doa.wang.choi.RestoreLauncherOnCancel
import beldenix.doa.wang.choi.RestoreLauncherOnSuccess
import beldenix.doa.wang.choi.base.BaseFragment
import beldenix.doa.wang.choi.injection.ViewModelFactory_another
import beldenix.doa.wang.choi.util.BackupRestoreHandler
import beldenix.doa.wang.choi.util.NavigationUtils
import beldenix.doa.wang.choi.util.getRestoreLauncher

/** The version row, then my list, history, backup and restore, at the positions of etc_menu_label. */
class EtcFragment : BaseFragment(), BackupRestoreHandler {
    private lateinit var model: EtcViewModel

    /**
     * Registered while the fragment is being constructed, because the Activity Result API needs
     * registration before the fragment is created. A cancelled picker gives a null Uri, and then
     * nothing happens.
     */
    private val backupLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument()) { uri ->
        uri?.let { model.backup((activity as MainActivity).backup, it) }
    }
    /**
     * Lazy, so it is registered on the first restore tap. By then onCreateView has set model,
     * whose nofile the cancel handler receives.
     */
    private val restoreLauncher by lazy {
        getRestoreLauncher(requireContext().applicationContext, RestoreLauncherOnSuccess(activity as MainActivity),
            RestoreLauncherOnCancel(model.nofile))
    }

    /**
     * The restore copy runs in this scope, so it is cancelled when the fragment's lifecycle is
     * destroyed.
     */
    override val coroutineScope get() = lifecycleScope
    override val actResultRegistry get() = requireActivity().activityResultRegistry

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        GoApp.appComponent.inject(this)
        model = ViewModelProviders.of(this, ViewModelFactory_another(activity as AppCompatActivity))
            .get(EtcViewModel::class.java)
        model.selectItemEvent.observe(viewLifecycleOwner) {
            when (it) {
                1 -> findNavController().navigate(EtcFragmentDirections.actionEtcToMylist(), NavigationUtils.options())
                2 -> findNavController().navigate(EtcFragmentDirections.actionEtcToHistory(), NavigationUtils.options())
                // Backup does not start here; the model's answer comes back through nodata below.
                3 -> model.checkNoData()
                4 -> restoreLauncher.launch("*/*")
            }
        }
        // True opens the save picker with episode.db as the suggested file name; false shows
        // no_data instead.
        model.nodata.observe(viewLifecycleOwner) { if (it) backupLauncher.launch("episode.db") else toast(R.string.no_data) }
        model.backedUp.observe(viewLifecycleOwner) { toast(if (it) R.string.backed_up else R.string.backup_failed) }
        // Any emission shows no_file, whatever its value.
        model.nofile.observe(viewLifecycleOwner) { toast(R.string.no_file) }
        return bindList(inflater, container, getString(R.string.etc), model, model.adapter)
    }

    override fun updateAd() = model.updateAd()

    private fun toast(message: Int) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
