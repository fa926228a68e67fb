/*
 * Shows one attachment in a bottom sheet: an image file decoded with Picasso, or an audio file
 * played through MediaPlayer with a progress bar. onCreateView binds the views and then calls
 * showMedia, which picks the image or audio path from the attachment type. For audio,
 * setupAudioPlayer prepares the player up front, and each press of play starts a Timer whose task
 * posts progress updates to the UI thread. onDismiss stops and releases the player and cancels the
 * timer. The mediaReleased flag lets any update already queued skip the released player.
 */
package app.media

import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.answer.Attachment.AttachmentType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.squareup.picasso.Picasso
import com.squareup.picasso.Callback
import imaging.ImageUtils
import logging.Logger
import java.io.File
import java.util.Timer
import java.util.TimerTask
import solutions.dynamox.predict.R

/**
 * The constructor arguments are split by type: audio is read from the path part of mediaUri, and
 * images are read from filePath.
 */
class MediaViewerSheet(
    private val mediaUri: Uri?,
    private val mediaName: String?,
    private val type: AttachmentType,
    private val filePath: String?
) : BottomSheetDialogFragment() {

    private lateinit var btnClose: ImageButton
    lateinit var textView: TextView
    lateinit var imageView: ImageView

    lateinit var imageContainer: ConstraintLayout
    private lateinit var audioContainer: ConstraintLayout

    private lateinit var btnPlay: ImageButton
    private lateinit var btnPause: ImageButton
    lateinit var progressAudio: ProgressBar
    lateinit var progressImage: ProgressBar
    lateinit var mediaPlayer: MediaPlayer
    private lateinit var audioTimer: Timer
    /**
     * Becomes true only in onDismiss, after release. ProgressRunnable checks it so that a tick
     * queued before dismissal does not read currentPosition from a released player.
     */
    var mediaReleased = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomSheetDialogTheme)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_media_viewer_bottom_sheet, container, false)
        imageView = view.findViewById<ImageView>(R.id.imageView)
        textView = view.findViewById<TextView>(R.id.txtMediaName)
        imageContainer = view.findViewById<ConstraintLayout>(R.id.image_container)
        audioContainer = view.findViewById<ConstraintLayout>(R.id.audio_container)

        progressAudio = view.findViewById<ProgressBar>(R.id.progress_audio)
        btnPlay = view.findViewById<ImageButton>(R.id.btn_play)
        btnPause = view.findViewById<ImageButton>(R.id.btn_pause)

        btnClose = view.findViewById<ImageButton>(R.id.btn_close)
        progressImage = view.findViewById<ProgressBar>(R.id.progress_image)

        btnClose.setOnClickListener { v -> dismiss() }
        // A blank or whitespace-only name is replaced by null, so the label shows nothing instead
        // of blank characters.
        textView.setText(if (mediaName.isNullOrBlank()) null else mediaName)

        showMedia()
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Both checks are needed: the player exists only for audio attachments, and the timer
        // exists only after play has been pressed at least once.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.stop()
            mediaPlayer.release()
            mediaReleased = true
        }

        if (::audioTimer.isInitialized) {
            audioTimer.cancel()
            audioTimer.purge()
        }
    }

    /**
     * Any other attachment type leaves both containers in their inflated state and loads nothing.
     */
    private fun showMedia() {
        when (type) {
            AttachmentType.IMAGE -> loadImage()
            AttachmentType.AUDIO -> setupAudioPlayer()
            else -> {}
        }
    }

    private fun loadImage() {
        val file = File(filePath)
        // Landscape images are rotated to portrait
        val rotation = if (ImageUtils.getImageSize(file).width > ImageUtils.getImageSize(file).height) -90F else 0F
        Picasso.get()
                .load(file)
                .rotate(rotation)
                .into(imageView, object : Callback {
                    override fun onError(e: Exception) {
                        Logger.error(e)
                    }

                    // On error the spinner stays in place and the failure is only logged.
                    override fun onSuccess() {
                        imageContainer.setVisibility(View.VISIBLE)
                        progressImage.setVisibility(View.GONE)
                    }
                })
        // The container is made visible right away, not only when the load succeeds.
        imageContainer.setVisibility(View.VISIBLE)
    }

    private fun setupAudioPlayer() {
        audioContainer.setVisibility(View.VISIBLE)
        mediaPlayer = MediaPlayer()
        mediaPlayer.setDataSource(mediaUri?.path)
        // prepare() runs synchronously here, so the duration read on the next line is already
        // valid.
        mediaPlayer.prepare()

        val duration = mediaPlayer.duration
        // Aims for about 100 progress ticks per clip. For example, a 5,000 ms clip gives a 50 ms
        // timer period.
        val interval = (duration / 100).toLong()

        mediaPlayer.setOnPreparedListener(
                object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer) {
                        btnPlay.setEnabled(true)
                    }
                }
        )
        mediaPlayer.setOnCompletionListener(
                object : MediaPlayer.OnCompletionListener {
                    override fun onCompletion(mp: MediaPlayer) {
                        btnPause.visibility = View.GONE
                        btnPlay.visibility = View.VISIBLE
                    }
                }
        )
        // The duration and interval are captured once here and reused on every press of play.
        btnPlay.setOnClickListener(PlayButtonListener(duration, interval))
        btnPause.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        mediaPlayer.pause()
                        v.visibility = View.GONE
                        btnPlay.visibility = View.VISIBLE
                    }
                }
        )
    }

    private inner class PlayButtonListener(
            private val duration: Int,
            private val interval: Long
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            mediaPlayer.start()
            v.visibility = View.GONE
            btnPause.visibility = View.VISIBLE
            progressAudio.progress = 0

            // Cancelling the previous timer keeps repeated presses of play from stacking several
            // tick tasks.
            if (this@MediaViewerSheet::audioTimer.isInitialized) audioTimer.cancel()
            audioTimer = Timer()
            val timerTask = ProgressTimerTask()
            // The first tick runs with no delay, and later ticks follow every interval
            // milliseconds on the Timer's own thread.
            audioTimer.schedule(timerTask, 0, interval)
        }

        private inner class ProgressTimerTask : TimerTask() {
            override fun run() {
                // Once the fragment is detached, activity is null and the tick is dropped.
                val mainActivity = activity
                mainActivity?.runOnUiThread(ProgressRunnable())
            }

            private inner class ProgressRunnable : Runnable {
                override fun run() {
                    if (!mediaReleased) {
                        val currentPosition = mediaPlayer.currentPosition
                        if (currentPosition <= duration)
                            // The position is turned into a percentage, for example 2,500 of 5,000
                            // ms gives 50. The guard keeps the bar from going past 100.
                            progressAudio.progress = currentPosition * 100 / duration
                    }
                }
            }
        }
    }
}
