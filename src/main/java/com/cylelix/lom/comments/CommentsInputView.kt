/*
 * Adds four buttons after the inflated EditText and turns their taps into state or events. Picking
 * a file or typing a link stores one attachment in the view model. Send posts a NewCommentEvent
 * or, after prepareEdit, an EditCommentEvent. The mentions manager watches the input and shows
 * matching users in the root's MentionedUsersView. The attach, send and reset actions all need
 * viewModel to have been set by its owner.
 */
package com.cylelix.lom.comments

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.cylelix.lom.R
import com.cylelix.lom.comments.mentions.MentionedUsersView
import com.cylelix.lom.comments.utils.InputMentionsManager
import com.cylelix.lom.events.comments.EditCommentEvent
import com.cylelix.lom.events.comments.NewCommentEvent
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.postEvent
import com.cylelix.lom.wsTom.services.response.social.Attachments
import com.cylelix.lom.wsTom.services.response.social.Comment

/**
 * The comment input under the list (its EditText comes from the layout) with its attach actions
 * (an image or a video picked on the device, a link typed) and its send button. While one of the
 * learner's comments is edited, send posts the edit instead of a new comment.
 */
class CommentsInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    lateinit var viewModel: UserCommentViewModel
    private lateinit var input: EditText
    private lateinit var mentionsManager: InputMentionsManager
    private var editedComment: Comment? = null
    private var editedPosition = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        input = findViewById(R.id.inputView)
        // Zero width with weight 1 makes the input take the row space the buttons leave.
        input.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        // Suggested users appear in the screen's MentionedUsersView, and picking one inserts the
        // mention in the input.
        mentionsManager = InputMentionsManager(input) { users ->
            rootView.findViewById<MentionedUsersView>(R.id.mentionedUsersView)?.showUsers(users) { mentionsManager.mention(it) }
        }
        // The buttons are added after the inflated children, so they follow the input in this
        // order.
        addButton("wall.comment.attach.image") { pick("image/*") }
        addButton("wall.comment.attach.video") { pick("video/*") }
        addButton("wall.comment.attach.link") { askLink() }
        addButton("wall.comment.send") { send() }
    }

    private fun addButton(key: String, action: () -> Unit) {
        addView(Button(context).apply {
            text = key.localized()
            onClick { action() }
        })
    }

    /** Android's picker for the type; the file picked becomes the comment's media. */
    private fun pick(type: String) {
        // Needs an activity context to reach its result registry; otherwise the tap does nothing.
        val activity = context as? ComponentActivity ?: return
        lateinit var picker: ActivityResultLauncher<String>
        // Registering on the registry directly works at any point of the lifecycle. The launcher
        // unregisters itself once a result comes back, freeing PICKER_KEY for the next pick.
        // lateinit lets the callback refer to its own launcher.
        picker = activity.activityResultRegistry.register(PICKER_KEY, ActivityResultContracts.GetContent()) { uri: Uri? ->
            picker.unregister()
            uri?.let { viewModel.mediaDataToPost = Attachments(mimeType(it) ?: type, it.toString()) }
        }
        picker.launch(type)
    }

    /**
     * Asks the content resolver first, then guesses from the file extension; returns null if
     * neither knows.
     */
    private fun mimeType(uri: Uri): String? = context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))

    private fun askLink() {
        val link = EditText(context).apply { inputType = android.text.InputType.TYPE_TEXT_VARIATION_URI }
        AlertDialog.Builder(context)
            .setTitle("wall.comment.attach.link".localized())
            .setView(link)
            .setPositiveButton("globals.ok".localized()) { _, _ ->
                val url = link.text.toString().trim()
                // A blank entry attaches nothing. A link goes in as text/html, which
                // shouldSendFile treats as no file.
                if (url.isNotEmpty()) viewModel.mediaDataToPost = Attachments("text/html", url, url)
            }
            .setNegativeButton("globals.cancel".localized(), null)
            .show()
    }

    private fun send() {
        val message = input.text.toString().trim()
        // A send needs text or an attachment; media alone goes with an empty message.
        if (message.isEmpty() && viewModel.mediaDataToPost == null) return
        val comment = editedComment
        if (comment != null) {
            // Cleared first, so the next send makes a new comment unless prepareEdit is called
            // again.
            editedComment = null
            postEvent(EditCommentEvent(comment, message, editedPosition))
        } else {
            postEvent(NewCommentEvent(message))
        }
    }

    /** Puts the comment's text in the input; the next send edits it. */
    fun prepareEdit(comment: Comment, position: Int) {
        editedComment = comment
        editedPosition = position
        input.setText(comment.message)
        // Puts the cursor after the text.
        input.setSelection(input.length())
    }

    fun sendSocialActivityIdToMentions(socialActivityId: String?) {
        mentionsManager.socialActivityId = socialActivityId
    }

    /**
     * Also ends an edit that was prepared but not sent.
     */
    fun reset() {
        input.text.clear()
        viewModel.mediaDataToPost = null
        editedComment = null
    }

    companion object {
        private const val PICKER_KEY = "comment_attachment"
    }
}
