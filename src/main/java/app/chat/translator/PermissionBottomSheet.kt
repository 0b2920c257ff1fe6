package app.chat.translator

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import app.ads.removal.AdRemovalConfig
import app.core.model.ResourceIds
import app.translate.viewmodel.ChatViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PermissionBottomSheet : BottomSheetDialogFragment() {
    // Resolved on first access, owned by this fragment
    val viewModel :ChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ChatViewModel>(null, { ViewModelOwner.from(this, this) }, null)
    }
    fun onExitClicked(view: android.view.View) {
        dismiss()
    }
    fun onContinueClicked(view: android.view.View) {
        // When there is no activity, or it is finishing, no request is made, but dismiss() still runs.
        requestCameraPermission()
        dismiss()
    }

    /**
     * Asked through the fragment that shows this sheet (HomeFragment), whose result handler checks
     * for AdRemovalConfig.requestCode; this sheet is dismissed right after.
     */
    fun requestCameraPermission() {
        if(activity != null && !activity!!.isFinishing){
            requireParentFragment().requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                AdRemovalConfig.requestCode
            )
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.permission_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ActivityHolder.getInstance(requireActivity())
        val nativeAdContainer : FrameLayout = view.findViewById(R.id.nativeContainer)
        val btnExit = view.findViewById<Button>(R.id.btnExit)
        btnExit.setOnClickListener{ v ->
            onExitClicked(v)
        }
        // this.view is already set here, because onCreateView returned the layout. The !! throws
        // if ResourceIds.btnContinue is not in it.
        val btnContinue=this.view?.findViewById<Button>(ResourceIds.btnContinue)
        btnContinue!!.setOnClickListener{v->
            onContinueClicked(v)
        }
    }
}
