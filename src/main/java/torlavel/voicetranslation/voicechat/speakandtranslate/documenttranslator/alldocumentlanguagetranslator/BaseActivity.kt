/*
 * Gives each subclass activity a shared base: it inflates the layout named by the abstract
 * layoutId, lazily injects a ChatViewModel through Koin, and offers a two-button alert dialog
 * helper. The permission helper asks the system directly, or, after an earlier denial, shows that
 * dialog first and asks again only from its positive button. The last dialog shown is kept in
 * alertDialog so that onStop can close it.
 */
package torlavel.voicetranslation.voicechat.speakandtranslate.documenttranslator.alldocumentlanguagetranslator

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import app.translate.viewmodel.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseActivity : AppCompatActivity() {

    var alertDialog: AlertDialog? = null
    abstract val layoutId: Int
    /**
     * Koin resolves this on first access, which needs the module that ApplicationClass starts.
     */
    private val viewModel: ChatViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
    }

    /**
     * Show alert dialog
     */
    fun showAlertDialog(
        title: String?,
        message: String?,
        callbackPositive: DialogInterface.OnClickListener?,
        positive: String,
        callbackNegative: DialogInterface.OnClickListener?,
        negative: String
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(positive, callbackPositive)
        builder.setNegativeButton(negative, callbackNegative)
        // Each call overwrites the stored reference, so onStop can dismiss only the most recently
        // shown dialog.
        alertDialog = builder.show()
    }

    override fun onStop() {
        super.onStop()
        alertDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Request permission from dialog
     *
     * @param permission
     * @param requestCode
     */
    fun requestPermissionWithRationale(permission: String, message: String?, requestCode: Int) {
        /*
            When this method is called, If there's already a request for specified permission is rejected,
            then show dialog to explain the rationale
         */
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            val callbackPositive = DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                requestPermissionFromDialog(this, permission, requestCode, dialog, which)
            }
            // The negative button has no listener, so Cancel only closes the dialog and makes no
            // request.
            showAlertDialog(
                "Permission needed",
                message,
                callbackPositive,
                getString(R.string.ok),
                null,
                getString(R.string.cancel)
            )

        } else {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        }
    }

    companion object {
        /**
         * Invokes a permission request from dialog
         *
         * @param activity
         * @param permission
         * @param requestCode
         * @param dialog
         * @param which
         */
        private fun requestPermissionFromDialog(
            activity: BaseActivity,
            permission: String,
            requestCode: Int,
            dialog: DialogInterface?,
            which: Int
        ) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }
}
