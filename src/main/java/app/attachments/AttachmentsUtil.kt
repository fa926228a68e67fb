/*
 * Drives image and audio attachment capture for fragments. A bottom sheet offers camera and
 * gallery actions, which launch activities with request codes 4 and 5, and onActivityResult routes
 * those same codes into compression. takePicture returns the temp file the camera will write to,
 * and the caller must keep its path and pass it back as currentPhotoPath. Compression runs in the
 * caller's lifecycle scope and hands the result, or null on failure, to a FileResultListener.
 * Permission checks, file URIs and an audio recording sheet complete the helpers.
 */
package app.attachments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.answer.Attachment
import app.asset.AssetPreviewViewModel
import logging.Logger
import app.media.ActionsBottomSheet
import app.media.RecordAudioSheet
import app.media2.MediaAttachmentAdapter
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.destination
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File
import java.io.IOException
import solutions.dynamox.predict.R
import solutions.dynamox.predict.util.FileUtils

object AttachmentsUtil {

    /**
     * Compresses with Compressor's default constraints into a fresh temp .jpg, leaving the
     * original file in place; if context is null, the coroutine returns without ever calling the
     * listener.
     */
    private fun compressImage(context: Context?, originalFile: File, resultInterface: FileResultListener, lifecycleScope: LifecycleCoroutineScope) {
        lifecycleScope.launch {
            context ?: return@launch
            val file = try {
                Compressor
                    .compress(context, originalFile) {
                        default()
                        val newFile = FileUtils.createPublicTempFile("/SampleApp", "", ".jpg")
                        destination(newFile)
                    }
            } catch (ex: CancellationException) {
                // Rethrowing lets the coroutine end when the lifecycle is destroyed, instead of
                // reporting a null file to a listener that is gone.
                throw ex
            } catch (ex: Exception) {
                Logger.logException(ex)
                null
            }
            // Runs on the lifecycle scope's main dispatcher, so the listener can touch views
            // directly.
            resultInterface.onFileReady(file)
        }
    }


    /**
     * Does nothing when context is null; otherwise attachment and is_visible must be non-null,
     * because both are force-unwrapped.
     */
    fun updateAdapter(context: Context?, attachment: Attachment?, is_visible: Boolean?, assetsRecyclerViewAdapter: MediaAttachmentAdapter) {
        context?.let { ctx ->
            val entityModel = AssetPreviewViewModel.create(ctx, attachment!!, is_visible!!)
            assetsRecyclerViewAdapter.addItem(entityModel)
        }
    }

    // Request code 4: photo taken with the camera, 5: image picked from the gallery
    fun onActivityResult(context: Context?, data: Intent?, requestCode: Int, currentPhotoPath: String, resultInterface: FileResultListener, lifecycleScope: LifecycleCoroutineScope) {
        // Any request code other than 4 or 5 is ignored.
        if (requestCode == 4) {
            // The camera writes to the file given as EXTRA_OUTPUT and returns no image data, so
            // the result can only be found through the path saved from takePicture.
            val photoFile = File(currentPhotoPath)
            compressImage(context, photoFile, resultInterface, lifecycleScope)
        }

        if (requestCode == 5) {
            // The gallery returns a content Uri, which UriUtils turns into a file path before
            // compression.
            val path = UriUtils.getFilePath(context, data?.data)
            val photoFile = File(path)
            compressImage(context, photoFile, resultInterface, lifecycleScope)
        }
    }


    fun getUriForFile(context: Context, photoFile: File): Uri {
        val photoURI: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoURI = FileProvider.getUriForFile(context,
                    context.applicationContext.packageName + ".provider",
                    photoFile)
        } else {
            photoURI = Uri.fromFile(photoFile)
        }

        return photoURI
    }

    /**
     * The callback is set before show, and the sheet is returned so the caller can dismiss it
     * later.
     */
    fun showAudioRecorder(uriAudioCallback: RecordAudioSheet.RecordingCallback, fragmentManager: FragmentManager): RecordAudioSheet {
        val recordAudioSheet = RecordAudioSheet()
        recordAudioSheet.uriAudioCallback = uriAudioCallback
        recordAudioSheet.show(fragmentManager, recordAudioSheet.tag)
        return recordAudioSheet
    }

    /**
     * On M and above, if any of the five permissions is missing, all five are requested together
     * under request code 9 and false is returned; the grant result arrives later through the
     * activity's permission callback. Below M this always returns true.
     */
    fun checkPermissions(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {

            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

            ActivityCompat.requestPermissions(activity, permissions, 9)

            return false
        }
        return true
    }

    fun pickFromGallery(PICK_IMAGE: String, fragment: Fragment) {
        val intent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = PICK_IMAGE
        fragment.startActivityForResult(intent, 5)
    }

    /**
     * Each item carries code 4 or 5 along with REQUEST_CODE_CHOOSER, so the listener can tell
     * camera from gallery and route to takePicture or pickFromGallery.
     */
    fun showImageSourceSheet(context: Context, REQUEST_CODE_CHOOSER: Int, fragmentManager: FragmentManager, bottomSheetClickListener: ActionsBottomSheet.ActionListener): ActionsBottomSheet {
        val list = ArrayList<ActionsBottomSheet.ActionItem>()
        list.add(ActionsBottomSheet.ActionItem(context.getString(R.string.take_picture), R.drawable.ic_camera_gray, 4, REQUEST_CODE_CHOOSER))
        list.add(ActionsBottomSheet.ActionItem(context.getString(R.string.get_from_gallery), R.drawable.ic_image_gray, 5, REQUEST_CODE_CHOOSER))
        val actionsSheet = ActionsBottomSheet(bottomSheetClickListener, list, null)
        actionsSheet.setOnClickListener(bottomSheetClickListener)
        actionsSheet.show(fragmentManager, actionsSheet.tag)
        return actionsSheet
    }


    /**
     * Returns null when no camera app can handle the intent or the temp file cannot be created (a
     * toast is shown); only a non-null file means the camera was launched with request code 4.
     */
    fun takePicture(context: Context, fragment: Fragment): File? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        var photoFile: File? = null
        if (takePictureIntent.resolveActivity(context.packageManager) != null) {
            try {
                photoFile = FileUtils.createPublicTempFile("/SampleApp", "", ".jpg")
            } catch (ex: IOException) {
                Logger.logException(ex)
                Toast.makeText(context, context.getString(R.string.error_capture_image), Toast.LENGTH_SHORT).show()
            }

            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val photoURI = FileProvider.getUriForFile(context,
                            context.applicationContext.packageName + ".provider",
                            photoFile)
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                } else {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }

                fragment.startActivityForResult(takePictureIntent, 4)
            }

        }
        return photoFile
    }

    /**
     * Receives the compressed file, or null when compression failed.
     */
    interface FileResultListener {
        fun onFileReady(file: File?)
    }
}
