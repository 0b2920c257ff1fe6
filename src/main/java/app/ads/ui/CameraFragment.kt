/*
 * Captures a photo or picks one from the gallery, lets the user crop it, then stores the cropped
 * image's Uri and switches the host activity to a language screen. A photo taken on the preview is
 * written by the camera listener's callback to a timestamped file in the cache directory, while a
 * gallery pick comes back as a Uri through onActivityResult. Both paths go through startCrop,
 * whose result also returns to onActivityResult. A successful crop puts the output Uri in
 * AdRemovalConfig.pendingUri before the fragment is replaced. The progress dialog is shown when a
 * picture is requested and dismissed when the file is ready or the crop succeeds.
 */
package app.ads.ui

import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.R
import torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator.activity.CameraActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.core.model.ProgressDialogHelper
import app.core.model.ResourceIds
import app.ads.removal.AdRemovalConfig
import app.translate.viewmodel.ChatViewModel
import com.otaliastudios.cameraview.CameraView
import com.yalantis.ucrop.UCrop
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

class CameraFragment : NativeAdFragment() {
    private val TAG = "CameraFragment"

    // View model shared with the host activity
    private val viewModel: ChatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The activity is passed as both the store owner and the state-registry owner, so the
        // instance outlives this fragment. LazyThreadSafetyMode.NONE adds no locking, so the first
        // access must come from a single thread.
        getViewModel<ChatViewModel>(
            null,
            { ViewModelOwner.from(requireActivity(), requireActivity()) },
            null
        )
    }

    /**
     * Created in onViewCreated. Before that it is null, and the safe calls in finishWithImage and
     * the file callback then do nothing.
     */
    private var progressDialog: ProgressDialogHelper? = null
    /**
     * Lets onActivityResult tell a gallery pick apart from UCrop.REQUEST_CROP.
     */
    private val IMAGE_PICK_REQUEST = 10002

    private fun onQrClick(view: View) {
    }

    private fun onLoadingChanged(loading: Boolean) {
    }

    private fun onGalleryClick(view: View) {
        openGallery()
    }

    private fun onTakePictureClick(view: View) {
        takePicture()
    }

    private fun onFlashClick(view: View) {
        toggleFlash()
    }

    /**
     * Results from both the gallery chooser and UCrop arrive here. A pick with no data Uri shows a
     * toast instead of cropping. The crop-error check sits outside the when, so it runs for any
     * request code that carries UCrop.RESULT_ERROR.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_REQUEST -> {
                data?.data?.let { startCrop(it) } ?: run {
                    Toast.makeText(activity, "toast_cannot_retrieve_selected_image", Toast.LENGTH_SHORT).show()
                }
            }

            resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null -> {
                handleCropResult(data)
            }
        }

        if (resultCode == UCrop.RESULT_ERROR && data != null) {
            handleCropError(data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No view is created while the activity is missing or finishing. Inflating with a null
        // parent means the container's layout params are not applied.
        return if (activity != null && !requireActivity().isFinishing) {
            inflater.inflate(R.layout.camera_fragment, null)
        } else {
            null
        }
    }

    override fun onDestroyView() {
        // Releases the camera while the view is still reachable, before super tears it down.
        view?.findViewById<CameraView>(ResourceIds.cameraView)?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onLoadingChanged(viewModel.isLoading)
        // Binding to this fragment's lifecycle lets the CameraView open and close the camera along
        // with the fragment. The listener added next receives the captured pictures.
        requireView().findViewById<CameraView>(ResourceIds.cameraView).setLifecycleOwner(this@CameraFragment)
        requireView().findViewById<CameraView>(ResourceIds.cameraView).addCameraListener(CameraListener())
        progressDialog = ProgressDialogHelper(requireActivity())
        requireView().findViewById<ImageView>(ResourceIds.imgIcQr).setOnClickListener(this::onQrClick)
        requireView().findViewById<ImageView>(ResourceIds.ivGalleryPicker).setOnClickListener(this::onGalleryClick)
        requireView().findViewById<ImageView>(ResourceIds.imgIcTakePicture).setOnClickListener(this::onTakePictureClick)
        requireView().findViewById<ImageView>(ResourceIds.imgIcFlash).setOnClickListener(this::onFlashClick)
    }

    /**
     * The name uses epoch milliseconds, so a time of 1234 ms gives IMG_1234.png. Two calls in the
     * same millisecond return the same path. Throws if the fragment has no activity.
     */
    fun createImageFile(): File {
        val timeStamp = System.currentTimeMillis()
        val imageFileName = "IMG_$timeStamp.png"
        val storageDir = activity!!.cacheDir
        return File(storageDir, imageFileName)
    }

    fun toUri(file: File): Uri {
        return Uri.fromFile(file)
    }

    /**
     * The source may be a gallery Uri or the file Uri of a saved photo, and the destination is a
     * fresh cache file. Passing this fragment to start routes the crop result to its
     * onActivityResult. Nothing starts while detached.
     */
    private fun startCrop(uri: Uri) {
        val crop = UCrop.of(uri, toUri(createImageFile()))
        activity?.let { crop.start(it, this) }
    }

    /**
     * The Uri is stored in AdRemovalConfig.pendingUri, where it stays after this fragment is
     * replaced.
     */
    fun finishWithImage(uri: Uri) {
        AdRemovalConfig.pendingUri = uri
        progressDialog?.dismiss()
        finishWithResult(Activity.RESULT_OK)
    }

    /**
     * The cast throws if the host activity is not a CameraActivity.
     */
    private fun finishWithResult(code: Int) {
        (activity as CameraActivity).showFragment(LanguageFragment())
    }


    /**
     * Shows the throwable's message when UCrop supplied one, otherwise a generic toast.
     */
    private fun handleCropError(result: Intent) {
        val throwable = UCrop.getError(result)
        if (throwable != null) {
            Log.e(TAG, "handleCropError: ", throwable)
            Toast.makeText(activity, throwable.message, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(activity, "toast_unexpected_error", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleCropResult(result: Intent) {
        // This is the destination Uri that startCrop chose.
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            finishWithImage(resultUri)
        } else {
            Toast.makeText(activity, "toast_cannot_retrieve_cropped_image", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Toggles between OFF and TORCH, so the light stays on during the preview. Any mode other than
     * OFF switches to OFF, and the icon follows the new state.
     */
    private fun toggleFlash() {
        val cameraView = requireView().findViewById<CameraView>(ResourceIds.cameraView)
        if (cameraView.flash == com.otaliastudios.cameraview.controls.Flash.OFF) {
            cameraView.flash = com.otaliastudios.cameraview.controls.Flash.TORCH
            requireView().findViewById<ImageView>(ResourceIds.imgIcFlash).setImageResource(R.drawable.ic_flash_on)
        } else {
            cameraView.flash = com.otaliastudios.cameraview.controls.Flash.OFF
            requireView().findViewById<ImageView>(ResourceIds.imgIcFlash).setImageResource(R.drawable.ic_flash_off)
        }
    }

    private fun takePicture() {
        val cameraView = requireView().findViewById<CameraView>(ResourceIds.cameraView)
        // Taps during a capture are ignored, so a double tap yields one picture and one dialog.
        if (!cameraView.isTakingPicture) {
            progressDialog?.show("Processing...")
            cameraView.takePicture()
        }
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        }

        startActivityForResult(
            Intent.createChooser(intent, "Select Image"),
            IMAGE_PICK_REQUEST
        )
    }

    private inner class CameraListener : com.otaliastudios.cameraview.CameraListener() {

        override fun onCameraClosed() {
            super.onCameraClosed()
        }

        override fun onCameraError(exception: com.otaliastudios.cameraview.CameraException) {
            super.onCameraError(exception)
        }

        override fun onPictureTaken(result: com.otaliastudios.cameraview.PictureResult) {
            super.onPictureTaken(result)
            // Saves the capture into a new cache file, and the callback continues the flow from
            // there.
            result.toFile(createImageFile(), PictureSavedCallback(this@CameraFragment))
        }

        inner class PictureSavedCallback(
                private val fragment: CameraFragment
        ) : com.otaliastudios.cameraview.FileCallback {

            /**
             * When file is null, the dialog is still dismissed but no crop is started.
             */
            override fun onFileReady(file: File?) {
                fragment.progressDialog?.dismiss()
                file?.let { fragment.startCrop(fragment.toUri(it)) }
            }
        }
    }

}
