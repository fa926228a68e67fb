/*
 * Records a voice note from the microphone into a 3GP/AAC temp file under the public
 * Music/VoiceNotes folder, then hands its path to a RecordingCallback. When the sheet opens it
 * checks RECORD_AUDIO: if granted, the recorder is prepared at once; if not, permission is
 * requested and onRequestPermissionsResult prepares the recorder. Tapping the Lottie animation
 * starts recording; tapping again stops it, delivers the Uri and closes the sheet. A main-thread
 * Handler runnable updates the elapsed-time counter while recording. onStop releases the recorder
 * and sets recorderReleased, so onStart builds a fresh one when the sheet comes back.
 */
package app.media

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger
import java.io.File
import java.io.IOException
import solutions.dynamox.predict.R
import solutions.dynamox.predict.util.FileUtils

class RecordAudioSheet : BottomSheetDialogFragment() {
    private lateinit var lottieVoice: LottieAnimationView
    private lateinit var btnClose: ImageButton
    private lateinit var txtCounter: TextView

    private lateinit var mediaRecorder: MediaRecorder
    private lateinit var outputFile: File

    /**
     * All values are in SystemClock.uptimeMillis() milliseconds. totalDuration is pausedDuration
     * plus the current segment.
     */
    var recordStartTime = 0L
    var segmentDuration = 0L
    var pausedDuration = 0L
    var totalDuration = 0L

    private var recording = false
    private var recorderReleased = false
    val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper. It keeps reposting itself until stopRecording or onStop removes it.
     */
    private val timerRunnable: Runnable = object : Runnable {

        override fun run() {
            segmentDuration = SystemClock.uptimeMillis() - recordStartTime
            totalDuration = pausedDuration + segmentDuration

            val totalSeconds = (totalDuration / 1000).toInt()
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60
            val milliseconds = (totalDuration % 1000).toInt()

            // Formats the time as minutes, two-digit seconds and three-digit milliseconds. For
            // example, 75,042 ms gives totalSeconds 75 and shows "1:15:042".
            txtCounter.setText("$minutes:${String.format("%02d", seconds)}:${String.format("%03d", milliseconds)}")

            // Reschedules itself to keep the counter running
            handler.postDelayed(this, 0)
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so it returns true. Otherwise it returns
     * false after asking, and preparing the recorder is left to onRequestPermissionsResult.
     */
    private fun checkPermissions(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((activity?.checkSelfPermission(Manifest.permission.RECORD_AUDIO) !=
                            PackageManager.PERMISSION_GRANTED)
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    STORAGE_PERMISSION_CODE
                )
                return false
            }
        }
        return true
    }

    /**
     * Must be assigned before a recording is stopped, because stopRecording calls it directly.
     */
    lateinit var uriAudioCallback: RecordingCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_record_audio_bottom_sheet, container, false)
        lottieVoice = view.findViewById(R.id.lottie_voice)
        btnClose = view.findViewById(R.id.btn_close)
        txtCounter = view.findViewById(R.id.txt_counter)

        btnClose.setOnClickListener { v -> dismiss() }
        if (checkPermissions()) {
            prepareRecorder()
        }
        return view
    }

    /**
     * Each call creates a new temp file and a new recorder. MediaRecorder needs the order used
     * here: source, then output format, then encoder, then output file.
     */
    private fun prepareRecorder() {
        outputFile = FileUtils.createPublicTempFile(
            Environment.DIRECTORY_MUSIC + "/VoiceNotes", "AUDIO",".3gp"
        )
        mediaRecorder = MediaRecorder()
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setOutputFile(outputFile.getAbsolutePath())

        lottieVoice.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The recording flag decides whether this tap starts or stops the
                        // recording.
                        if (!recording) {
                            val lottieAnimationView = v as LottieAnimationView
                            lottieAnimationView.playAnimation()
                            lottieAnimationView.setSpeed(2.0f)
                            startRecording()
                        } else {
                            (v as LottieAnimationView).pauseAnimation()
                            stopRecording()
                        }
                    }
                }
        )
    }

    private fun startRecording() {
        recording = true
        recordStartTime = SystemClock.uptimeMillis()
        // The counter starts before prepare and start. If either one throws, the error is only
        // logged and the counter keeps running.
        handler.postDelayed(timerRunnable, 0)
        try {
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: IllegalStateException) {
            Logger.error(e)
        } catch (e: IOException) {
            Logger.error(e)
        }
    }

    private fun stopRecording() {
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured. In
            // that case a toast is shown and no callback is made.
            mediaRecorder.stop()
            mediaRecorder.release()
            recording = false
            handler.removeCallbacks(timerRunnable)
            // The Uri has no scheme and its path is the absolute file path, which matches how
            // MediaViewerSheet reads mediaUri?.path.
            val uri = Uri.parse(outputFile.getAbsolutePath())
            uriAudioCallback.onRecordingSaved(uri)
        } catch (e: RuntimeException) {
            Logger.error(e)
            Toast.makeText(
                            context,
                            requireContext().getString(R.string.error_recording_audio),
                            Toast.LENGTH_SHORT
                    )
                    .show()
        }
        // The sheet is dismissed whether saving succeeded or failed.
        dismiss()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is checked, and that result corresponds to RECORD_AUDIO, the first
        // entry in the requested array.
        if (requestCode == STORAGE_PERMISSION_CODE &&
                        grantResults.size > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            prepareRecorder()
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the recorder only if onStop released it earlier.
        if (recorderReleased) {
            recorderReleased = false
            prepareRecorder()
        }
    }

    override fun onStop() {
        handler.removeCallbacks(timerRunnable)
        recording = false
        try {
            // This sits in a try block because the recorder may never have been created, for
            // example while permission is still missing. Accessing it then throws, and the error
            // is logged as a warning.
            mediaRecorder.release()
            recorderReleased = true
        } catch (e: Exception) {
            Logger.warn(e)
        }
        super.onStop()
    }

    companion object {
        /**
         * The same code is sent with requestPermissions and matched in onRequestPermissionsResult.
         */
        private const val STORAGE_PERMISSION_CODE = 9
    }

    interface RecordingCallback {
        /**
         * Receives the Uri built from the saved file's absolute path.
         */
        fun onRecordingSaved(uri: Uri)
    }
}
