/*
 * Shows the comment list for one of three scopes and lets the learner post, reply, edit, delete
 * and react there: a communication, a training's learning community, or a parent comment whose
 * replies are listed. onCreate resolves the scope from arguments written by the three newInstance
 * factories. onViewCreated hands the first non-null scope to CommentsViewModel, whose
 * processedComments the fragment observes between onStart and onStop and pushes into
 * CommentsAdapter. User actions arrive as EventBus events while the fragment is started and are
 * routed to CommentsViewModel or UserCommentViewModel. The follow menu item reads and flips the
 * notification status through Social, keeping the current value in followed.
 */
package com.cylelix.lom.comments

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.framework.utils.UIUtils
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.comments.utils.InputMentionsManager
import com.cylelix.lom.data.model.factories.EntitiesFactory
import com.cylelix.lom.data.model.impl.Communication
import com.cylelix.lom.data.model.impl.Learner
import com.cylelix.lom.data.model.impl.Training
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.dialogs.comment.CommentProgressDialogFragment
import com.cylelix.lom.events.CommentProgressDialogCancelEvent
import com.cylelix.lom.events.comments.CommentMentionStateChangedEvent
import com.cylelix.lom.events.comments.DeleteCommentEvent
import com.cylelix.lom.events.comments.EditCommentEvent
import com.cylelix.lom.events.comments.NewCommentEvent
import com.cylelix.lom.events.comments.PostReactionToCommentEvent
import com.cylelix.lom.events.comments.PrepareEditCommentEvent
import com.cylelix.lom.events.comments.SeePreviousCommentsEvent
import com.cylelix.lom.events.comments.mentions.CommentMentionBeginEvent
import com.cylelix.lom.extensions.postEvent
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.upperCased
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.onClick
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.NavigationUtils
import com.cylelix.lom.utils.analytics.EventsTrackingManager
import com.cylelix.lom.utils.configuration.StyleManager
import com.cylelix.lom.utils.recyclerView.NoAnimationLinearLayoutManager
import com.cylelix.lom.wsTom.services.api.Authentication
import com.cylelix.lom.wsTom.services.api.Community
import com.cylelix.lom.wsTom.services.api.Social
import com.cylelix.lom.wsTom.services.api.Wall
import com.cylelix.lom.wsTom.services.response.social.Attachments
import com.cylelix.lom.wsTom.services.response.social.Comment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fragment_comments.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentsFragment : AbstractFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only from ARG_COMMUNICATION_ID; when non-null it wins every scope choice: loading,
     * mentions, follow status and posting.
     */
    private var communication: Communication? = null
    private var training: Training? = null
    /**
     * Parent comment from ARG_COMMENT. When non-null, new messages become replies. It is the last
     * fallback of each scope chain, so if no scope is set the `!!` there throws.
     */
    private var comment: Comment? = null
    /**
     * Set only by the training factory; used as the scope identifier for mentions, follow status
     * and top-level posts.
     */
    private var learningCommunityIdentifier: String? = null
    /**
     * Kept so the training can be looked up remotely by code when the local guid lookup in
     * onCreate finds nothing.
     */
    private var trainingGuid: String? = null
    /**
     * Changes three things: the header click opens the training instead of going back, the
     * see-communication button may be offered, and the item decorator flag is affected.
     */
    private var comeFromNotification = false

    /**
     * Cleared after the delayed focus, so a later view recreation does not pop the keyboard again.
     */
    private var showKeyboard = false
    internal lateinit var commentsViewModel: CommentsViewModel
    internal lateinit var userCommentViewModel: UserCommentViewModel

    val commentsInputView: CommentsInputView
        get() = commentInputView

    /**
     * Created with the fragment instance, so the same adapter is reattached when the view is
     * recreated.
     */
    internal var adapter = CommentsAdapter()

    /**
     * Disposed by CommentProgressDialogCancelEvent when the learner cancels the send popup.
     */
    internal var sendCommentDisposable: Disposable? = null
    /**
     * Rebuilt by each post, reply or edit. Each pipeline subscribes on the computation scheduler
     * and observes on the main thread.
     */
    internal var sendCommentFlowable: Flowable<Any>? = null
    /**
     * Makes the first page load only on the first view creation; later recreations rely on the
     * fragment-scoped view model's data.
     */
    private var firstLaunch = true
    /**
     * Starts as true until the server status arrives, and flips only after a successful update.
     */
    private var followed = true
    /**
     * Makes the auto-scroll to the end happen once, on the first non-empty list.
     */
    private var firstLoad = true
    /**
     * Read once at construction; its uid is sent with edits.
     */
    internal val currentLearner: Learner = Learner.currentLearner()

    override fun getLayoutResource(): Int = R.layout.fragment_comments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Training id and guid are read in that order, so a guid result overwrites a training
        // found by id, even with null.
        arguments?.let { args ->
            (args.getString(ARG_COMMUNICATION_ID))?.let {
                // The nullable cast lets a missing entity leave communication null.
                communication = EntitiesFactory.entityForUID("Communication", it) as Communication?
            }
            (args.getString(ARG_TRAINING_ID))?.let {
                training = EntitiesFactory.entityForUID("Training", it) as Training?
            }
            (args.getString(ARG_TRAINING_GUID))?.let {
                trainingGuid = it
                training = Training.getTrainingByGuid(RealmManager.defaultRealm, it)
            }
            // Missing boolean arguments read as false.
            comment = args.getParcelable(ARG_COMMENT)
            showKeyboard = args.getBoolean(ARG_SHOW_KEYBOARD)
            comeFromNotification = args.getBoolean(ARG_COME_FROM_NOTIFICATION)
            learningCommunityIdentifier = args.getString(ARG_LEARNING_COMMUNITY_IDENTIFIER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to the fragment rather than the view, so loaded comments
        // survive view recreation.
        commentsViewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)
        userCommentViewModel = ViewModelProvider(this).get(UserCommentViewModel::class.java)

        // Example: the training factory sets only learningCommunityIdentifier, so the hook is that
        // String. The comment factory leaves the first two null, so the hook is the Comment
        // itself.
        val modelHook: Any = communication ?: learningCommunityIdentifier ?: comment!!
        commentsViewModel.initialize(modelHook)

        // The input view shares this view model, whose attachments and media are read when a
        // message is sent.
        commentInputView.viewModel = userCommentViewModel

        configureRecyclerView()

        // Only the first creation shows the spinner and loads; the flag is cleared even when no
        // load ran.
        if (firstLaunch) {
            swipeRefreshLayout.isRefreshing = true
            commentsViewModel.loadFirstPage()
        }
        firstLaunch = false

        if (showKeyboard) {
            // Waits 300 ms before focusing and showing the keyboard.
            view.postDelayed({
                inputView.requestFocus()
                UIUtils.showSoftkeyboard(inputView)
                showKeyboard = false
            }, 300)
        }

        // A reply thread counts as top level when its training was resolved in onCreate.
        if (communication == null && training == null) {
            EventsTrackingManager.trackView("ThreadComments")
        } else {
            EventsTrackingManager.trackView("TopLevelComments")
        }

        // A known training or guid leads to the training header; otherwise the see-communication
        // button is configured.
        if (training != null || trainingGuid != null) {
            getTrainingCodeAndShowHeader()
        } else {
            configureSeeCommunicationTextView()
        }
    }

    override fun onStart() {
        super.onStart()
        // We register to each event needed inside this fragment
        EventBus.getDefault().register(this)

        // Bound to viewLifecycleOwner and removed in onStop, so each onStart adds exactly one
        // observer.
        commentsViewModel.processedComments.observe(viewLifecycleOwner) { updateAdapterContent(it) }
    }

    override fun onResume() {
        super.onResume()
        // The elvis chain picks the mention scope in the same order as modelHook. In training mode
        // the learning community identifier is passed, not the training's own id. If neither a
        // communication nor a learning community identifier is set, the parent comment must exist.
        communication?.let {
            commentInputView.sendSocialActivityIdToMentions(it.socialActivityId)
        } ?: learningCommunityIdentifier?.let {
            commentInputView.sendSocialActivityIdToMentions(it)
        } ?: comment!!.let {
            commentInputView.sendSocialActivityIdToMentions(it.socialActivityId)
        }

        // Marks the argument Comment object as the parent only while resumed; onPause resets it.
        comment?.isParentComment = true
    }

    override fun onPause() {
        comment?.isParentComment = false

        super.onPause()
    }

    override fun onStop() {
        // Mirrors onStart: the observer and bus registration are dropped together, and the
        // keyboard is hidden.
        commentsViewModel.processedComments.removeObservers(viewLifecycleOwner)

        EventBus.getDefault().unregister(this)
        UIUtils.hideSoftKeyboard(inputView)
        super.onStop()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_menu_comments, menu)
        DrawableUtils.tintAllMenuIcons(menu, 0)
        // Unlike onResume, the comment fallback here is the comment's identifier, not its
        // socialActivityId.
        val socialActivityId = communication?.socialActivityId ?: learningCommunityIdentifier ?: comment!!.identifier
        // The server status overwrites followed and refreshes the follow icon. Errors are only
        // logged, so the default icon stays.
        val getCommunicationNotifyStatus = Social.getCommunicationNotifyStatus(socialActivityId)
            .subscribeBy(
                onError = { LogUtils.e("getCommunicationNotifyStatus ON ERROR : " + it.message) },
                onNext = {
                    LogUtils.i("getCommunicationNotifyStatus ON NEXT : " + it.response.notifies)
                    followed = it.response.notifies
                    val menuItem = menu.findItem(R.id.action_follow)
                    updateMenuOption(menuItem)
                }
            )
        manageObservable(getCommunicationNotifyStatus)
    }

    private fun updateMenuOption(item: MenuItem) {
        // The response can arrive after the fragment is detached; returning early keeps
        // requireContext from throwing.
        context ?: return
        // Picks the enabled or disabled alert icon from followed, then tints it with the navbar
        // icon colour.
        val drawableId = if (followed) R.drawable.ic_alert_push else R.drawable.ic_alert_push_disabled
        item.icon = ContextCompat.getDrawable(requireContext(), drawableId)
        DrawableUtils.tintMenuIcon(item, StyleManager.sharedInstance().colorForKey("navbar.icon.default"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_follow) {
            // Uses the same scope chain as onCreateOptionsMenu. The super result is returned, so
            // the item is not reported as consumed here.
            val socialActivityId = communication?.socialActivityId ?: learningCommunityIdentifier ?: comment!!.identifier
            updateCommunicationNotifyStatus(socialActivityId, item)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun configureStyle() {
        view?.setBackgroundColor(styleManager.colorForKey("search.background"))

        noDataView.configure(
            image = R.drawable.ic_wall_comment,
            title = "wall.comment.noResults".localized(),
            imageColor = StyleManager.sharedInstance().colorForKey("emptyState.picto")
        )

        // Pull distance is 300 dp in pixels; at density 2.0 that is 600 px.
        swipeRefreshLayout.setDistanceToTriggerSync((300 * resources.displayMetrics.density).toInt())

        // Intercept clicks on the mentions list
        mentionedUsersView.onClick { }
    }

    /**
     * The button is always styled. Its visibility is only changed for a comment opened from a
     * notification that has a socialActivityId. This is also reached when a training code has no
     * local training.
     */
    private fun configureSeeCommunicationTextView() {
        with(seeCommunicationButton) {
            style("wall.comments.communication.button.text")
            setBackgroundColor(styleManager.colorForKey("wall.comments.communication.button.background"))
            text = "wall.comment.seeCommunication.button".localized().upperCased()
        }

        comment?.let { comment ->
            if (comeFromNotification && comment.socialActivityId != null) {
                // Shared holder: filled once the communication has been refreshed, read on click
                val communicationBySocialId = Ref.ObjectRef<Communication?>()
                // The local store is tried first; only a miss triggers the network refresh.
                communicationBySocialId.element = Communication.getCommunicationBySocialActivityId(
                    RealmManager.defaultRealm, comment.socialActivityId
                )
                if (communicationBySocialId.element == null) {
                    // The `!!` holds because the enclosing check already rejected a null
                    // socialActivityId. A refresh error hides the button.
                    val refreshCommunication = Wall.refreshCommunication(comment.socialActivityId!!)
                        .subscribeBy(
                            onError = {
                                LogUtils.e("refreshCommunication ON ERROR : " + it.message)
                                seeCommunicationButton.gone()
                            },
                            onNext = SeeCommunicationNextHandler(comment, communicationBySocialId, this)
                        )
                    manageObservable(refreshCommunication)
                } else {
                    // The communication is already stored locally, so the button can be shown at
                    // once.
                    seeCommunicationButton.visible()
                }
                // The click handler shares the holder, so it sees a communication filled in later
                // by the refresh.
                seeCommunicationButton.onClick(SeeCommunicationClickHandler(communicationBySocialId, this))
            }
        }
    }

    private fun getTrainingCodeAndShowHeader() {
        // A training resolved in onCreate shows the header at once. Otherwise the guid is
        // exchanged for a training code and the training is looked up locally. If no code comes
        // back, the header stays hidden; a code with no local training shows the communication button.
        training?.let {
            configureHeader()
        } ?: run {
            // The `!!` holds because this branch runs only when training is null and the caller
            // checked that training or trainingGuid is non-null.
            val getTrainingGuidOrCode = Community.getTrainingGuidOrCode(trainingGuid!!)
                .subscribeBy(
                    onError = {
                        LogUtils.e("getTrainingGuidOrCode ON ERROR : " + it.message)
                        it.printStackTrace()
                        AlertsUtils.networkError()
                    },
                    onNext = {
                        LogUtils.i("getTrainingGuidOrCode ON NEXT : " + it)
                        it.response?.code?.let { trainingCode ->
                            training = Training.getTrainingByCode(RealmManager.defaultRealm, trainingCode)
                            if (training != null) configureHeader() else configureSeeCommunicationTextView()
                        }
                    }
                )
            manageObservable(getTrainingGuidOrCode)
        }
    }

    /**
     * Requires a non-null training; both `!!` throw otherwise. A missing root category gives an
     * empty subtitle.
     */
    private fun configureHeader() {
        headerView.visible()
        val rootCategory = training!!.rootCategory
        val subtitle = if (rootCategory != null) rootCategory.title else ""
        headerView.bind(training!!.title, subtitle)
        // From a notification the click opens the training screen; otherwise it pops back.
        headerView.onClick {
            if (comeFromNotification) {
                NavigationUtils.showTraining(requireContext(), training)
            } else {
                NavigationUtils.goBack()
            }
        }
    }

    private fun configureRecyclerView() {
        recyclerView.layoutManager = NoAnimationLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        val color = styleManager.colorForKey("pullToRefresh.arrow")
        swipeRefreshLayout.setColorSchemeColors(color)
        swipeRefreshLayout.setOnRefreshListener(this)

        val dividerHeight = resources.getDimensionPixelSize(R.dimen.header_list_divider_height)
        val dividerPadding = resources.getDimensionPixelSize(R.dimen.header_list_divider_horizontal_padding)
        // Square shape whose side is the divider height, inset horizontally by the divider padding
        // on both sides.
        val shape = GradientDrawable().apply {
            setColor(styleManager.colorForKey("wall.comments.items.separator"))
            setSize(dividerHeight, dividerHeight)
        }
        val dividerDrawable = InsetDrawable(shape as Drawable, dividerPadding, 0, dividerPadding, 0)
        val separatorHeight = resources.getDimensionPixelSize(R.dimen.wall_sub_comment_offset)

        // The boolean flag is true for a communication scope, or for a training not reached from a
        // notification. Example: a reply thread from a notification gives false.
        recyclerView.addItemDecoration(
            CommentsItemDecorator(
                context,
                dividerDrawable,
                0,
                false,
                false,
                communication != null || (training != null && !comeFromNotification),
                separatorHeight
            )
        )

        // Adapter load-more is off; older comments are requested through SeePreviousCommentsEvent
        // instead.
        adapter.setShouldLoadMore(false)
    }

    private fun updateRecyclerViewVisibility() {
        // The synthetic views are null once the view is destroyed, so a late update is ignored.
        if (recyclerView != null && noDataView != null) {
            if (adapter.count == 0) {
                noDataView.visible()
            } else {
                noDataView.gone()
            }
        }
    }

    /**
     * Called for each processedComments emission: refreshes the list, stops the spinner and
     * toggles the empty state.
     */
    private fun updateAdapterContent(comments: MutableList<Any>) {
        adapter.updateList(comments)
        swipeRefreshLayout?.let { it.isRefreshing = false }
        updateRecyclerViewVisibility()
        // Example: a first load of 12 items scrolls to position 12 after 300 ms; later updates
        // keep the scroll position.
        if (firstLoad && adapter.count > 0) {
            recyclerView.postDelayed({
                recyclerView.smoothScrollToPosition(adapter.count)
            }, 300)
            firstLoad = false
        }
    }

    /**
     * Only reached when there is no parent comment, so the `!!` requires a communication or a
     * learning community identifier.
     */
    private fun postComment(message: String) {
        val mediaDataToPost = userCommentViewModel.mediaDataToPost
        val identifier = communication?.socialActivityId ?: learningCommunityIdentifier!!

        sendCommentFlowable = userCommentViewModel.sendComment(
            identifier,
            message,
            userCommentViewModel.retrieveAttachmentsList(),
            mediaDataToPost
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(PostCommentDoFinally(this))

        // Without a file the send starts immediately. With a file, a cancellable progress popup is
        // shown and the start is delayed by SEND_POPUP_DELAY (1500 ms).
        var delay: Long = 0
        if (userCommentViewModel.shouldSendFile(mediaDataToPost)) {
            val progressDialogFragment = CommentProgressDialogFragment.newInstanceSendMedia(
                "popup.comment.send.title".localized(),
                "popup.comment.send.message".localized()
            )
            progressDialogFragment.setLottiePicto(R.raw.animation_send)
            // Cancelling posts CommentProgressDialogCancelEvent, which disposes
            // sendCommentDisposable.
            progressDialogFragment.setOnClickListener { postEvent(CommentProgressDialogCancelEvent()) }
            NavigationUtils.showDialogFragment(progressDialogFragment)
            delay = SEND_POPUP_DELAY
        }
        // If the view is already gone, nothing is posted and the send never starts.
        view?.postDelayed(PostCommentRunnable(this, message, mediaDataToPost), delay)
    }

    /**
     * Replies target the parent comment's identifier. Unlike postComment, the popup title is
     * upper-cased here.
     */
    private fun postReplyComment(message: String) {
        val mediaDataToPost = userCommentViewModel.mediaDataToPost
        sendCommentFlowable = userCommentViewModel.sendReplyComment(
            comment!!.identifier,
            message,
            userCommentViewModel.retrieveAttachmentsList(),
            mediaDataToPost
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(PostReplyCommentDoFinally(this))

        var delay: Long = 0
        if (userCommentViewModel.shouldSendFile(mediaDataToPost)) {
            val progressDialogFragment = CommentProgressDialogFragment.newInstanceSendMedia(
                "popup.comment.send.title".localized().upperCased(),
                "popup.comment.send.message".localized()
            )
            progressDialogFragment.setLottiePicto(R.raw.animation_send)
            progressDialogFragment.setOnClickListener { postEvent(CommentProgressDialogCancelEvent()) }
            NavigationUtils.showDialogFragment(progressDialogFragment)
            delay = SEND_POPUP_DELAY
        }
        view?.postDelayed(PostReplyCommentRunnable(this, message, mediaDataToPost), delay)
    }

    /**
     * Without a revision the edit is dropped silently; the revision is sent with the new text.
     */
    private fun editComment(commentCurrent: Comment, message: String, position: Int) {
        if (commentCurrent.revision == null) return

        val mediaDataToPost = userCommentViewModel.mediaDataToPost
        // Unlike post and reply, this pipeline has no doFinally step.
        sendCommentFlowable = userCommentViewModel.editComment(
            currentLearner.uid,
            commentCurrent.identifier,
            message,
            commentCurrent.revision!!,
            userCommentViewModel.retrieveAttachmentsList(),
            mediaDataToPost
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        var delay: Long = 0
        if (userCommentViewModel.shouldSendFile(mediaDataToPost)) {
            val progressDialogFragment = CommentProgressDialogFragment.newInstanceSendMedia(
                "popup.comment.send.title".localized(),
                "popup.comment.send.message".localized()
            )
            progressDialogFragment.setLottiePicto(R.raw.animation_send)
            progressDialogFragment.setOnClickListener { postEvent(CommentProgressDialogCancelEvent()) }
            NavigationUtils.showDialogFragment(progressDialogFragment)
            delay = SEND_POPUP_DELAY
        }
        // The list position is handed on so the edited row can be located.
        view?.postDelayed(EditCommentRunnable(this, commentCurrent, message, mediaDataToPost, position), delay)
    }

    /**
     * Depending of the state of the attachment list, we send the correct analytics event
     */
    internal fun analyticsForComment(message: String, listAttachments: List<Attachments>) {
        // Example: "hi" with no attachments tracks CommentWithTextCreated. Only the first
        // attachment's type decides, and unlisted types track nothing. A blank message with no
        // attachments also tracks nothing.
        if (!message.isBlank() && listAttachments.isEmpty()) {
            EventsTrackingManager.trackEvent("CommentWithTextCreated", "Social", null, false)
        } else if (listAttachments.isNotEmpty()) {
            when (listAttachments.first().contentType) {
                "image/jpeg" -> EventsTrackingManager.trackEvent("CommentWithImageCreated", "Social", null, false)
                "text/html" -> EventsTrackingManager.trackEvent("CommentWithLinkCreated", "Social", null, false)
                "video/mp4" -> EventsTrackingManager.trackEvent("CommentWithVideoCreated", "Social", null, false)
            }
        }
    }

    private fun updateCommunicationNotifyStatus(subjectIdentifier: String, menuItem: MenuItem) {
        // A missing view skips the request.
        swipeRefreshLayout ?: return
        // Sends the opposite of followed. Example: followed true sends notifies false; on success
        // followed becomes false, the disabled icon appears and the disabled alert shows. A
        // failure leaves both the flag and the icon unchanged.
        val data = hashMapOf("notifies" to !followed)

        val updateNotifyStatus = Social.updateCommunicationNotifyStatus(subjectIdentifier, data)
            .subscribeBy(
                onError = { LogUtils.e("muteCommunication ON ERROR : " + it.message) },
                onNext = {
                    LogUtils.i("muteCommunication ON NEXT : $it")
                    followed = !followed
                    updateMenuOption(menuItem)
                    if (followed) {
                        AlertsUtils.alertInfo("wall.notification.enabled".localized())
                        EventsTrackingManager.trackEvent("CommunicationFollowed", "Social", null, false)
                    } else {
                        AlertsUtils.alertInfo("wall.notification.disabled".localized())
                        EventsTrackingManager.trackEvent("CommunicationUnfollowed", "Social", null, false)
                    }
                }
            )
        manageObservable(updateNotifyStatus)
    }

    /**
     * Reloads from the first page, hides the keyboard and resets the input 500 ms later.
     */
    override fun onRefresh() {
        swipeRefreshLayout.isRefreshing = true
        commentsViewModel.loadFirstPage()
        UIUtils.hideSoftKeyboard(inputView)
        inputView.postDelayed({ commentInputView.reset() }, 500)
    }

    /**
     * Only a Comment at the given position enters edit mode, but the scroll and keyboard still run
     * after 300 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: PrepareEditCommentEvent) {
        (adapter.itemAt(e.position) as? Comment)?.let { commentInputView.prepareEdit(it, e.position) }
        recyclerView.postDelayed({
            recyclerView.smoothScrollToPosition(e.position)
            inputView.requestFocus()
            UIUtils.showSoftkeyboard(inputView)
        }, 300)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: EditCommentEvent) {
        // The comment is fetched only after a token is emitted; the `!!` requires the event to
        // carry a new message.
        val getOAuth2Token = Authentication.getOAuth2Token()
            .subscribeBy(
                onError = { LogUtils.e("getOAuth2Token ON ERROR : " + it.message) },
                onNext = { retrieveComment(e.comment, e.newMessage!!, e.position) }
            )
        manageObservable(getOAuth2Token)
    }

    /**
     * Fetches the server copy, merges it with the local comment and edits the merged result, whose
     * revision editComment requires.
     */
    private fun retrieveComment(commentPut: Comment, message: String, position: Int) {
        val getComment = Social.getComment(commentPut.identifier)
            .subscribeBy(
                onError = { LogUtils.e("callGetCommentWS ON ERROR : " + it.message) },
                onNext = {
                    LogUtils.i("callGetCommentWS ON NEXT : $it")
                    val newComment = Comment.CREATOR.mergeComments(commentPut, it.response)
                    editComment(newComment, message, position)
                }
            )
        manageObservable(getComment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CommentProgressDialogCancelEvent) {
        // Disposing an already disposed send is skipped.
        sendCommentDisposable?.let { sendComment ->
            if (sendComment.isDisposed.not()) {
                sendComment.dispose()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeleteCommentEvent) {
        commentsViewModel.deleteComment(e.comment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: NewCommentEvent) {
        // A null message is ignored; with a parent comment the message becomes a reply, otherwise
        // a top-level comment.
        e.message?.let { message ->
            comment?.let { postReplyComment(message) } ?: postComment(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: PostReactionToCommentEvent) {
        // Already liked by learner => remove like
        if (e.reactionType == "Like" && e.comment.hasSelfLiked()) {
            // Only Like toggles off when already self-liked; every other reaction type is always
            // posted.
            commentsViewModel.removeReaction(e.comment, e.reactionType)
        } else commentsViewModel.postNewReaction(e.comment, e.reactionType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: SeePreviousCommentsEvent) {
        // Shows the spinner while older comments are fetched, and resets the input like onRefresh.
        swipeRefreshLayout.isRefreshing = true
        UIUtils.hideSoftKeyboard(inputView)
        inputView.postDelayed({ commentInputView.reset() }, 500)
        commentsViewModel.retrieveComments()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CommentMentionBeginEvent) {
        mentionedUsersView.setMentionHelp()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: CommentMentionStateChangedEvent) {
        // Any other mention state leaves the list's visibility unchanged.
        when (e.state) {
            InputMentionsManager.MentionState.TEXT -> mentionedUsersView.gone()
            InputMentionsManager.MentionState.MENTION -> mentionedUsersView.visible()
            else -> {
            }
        }
    }

    companion object {
        private const val ARG_COMMENT = "arg_comment"
        private const val ARG_COMMUNICATION_ID = "arg_communication_id"
        private const val ARG_TRAINING_ID = "arg_training_id"
        private const val ARG_TRAINING_GUID = "arg_training_guid"
        private const val ARG_LEARNING_COMMUNITY_IDENTIFIER = "arg_learning_community_identifier"
        private const val ARG_SHOW_KEYBOARD = "arg_show_keyboard"
        private const val ARG_COME_FROM_NOTIFICATION = "arg_come_from_notification"
        /**
         * Milliseconds between showing the send popup and starting a send that carries a file.
         */
        private const val SEND_POPUP_DELAY: Long = 1500

        /**
         * Communication scope: only the uid is stored and resolved again in onCreate.
         */
        fun newInstance(communication: Communication): CommentsFragment {
            return CommentsFragment().apply {
                arguments = bundleOf(ARG_COMMUNICATION_ID to communication.uid)
            }
        }

        /**
         * Reply-thread scope; a null trainingGuid is stored as null and read back as null.
         */
        fun newInstance(comment: Comment, showKeyboard: Boolean, comeFromNotification: Boolean, trainingGuid: String? = null): CommentsFragment {
            return CommentsFragment().apply {
                arguments = bundleOf(
                    ARG_COMMENT to comment,
                    ARG_SHOW_KEYBOARD to showKeyboard,
                    ARG_COME_FROM_NOTIFICATION to comeFromNotification,
                    ARG_TRAINING_GUID to trainingGuid
                )
            }
        }

        /**
         * Training scope: the training id and the learning community identifier used for posting.
         */
        fun newInstance(trainingId: String, learningCommunityIdentifier: String): CommentsFragment {
            return CommentsFragment().apply {
                arguments = bundleOf(
                    ARG_TRAINING_ID to trainingId,
                    ARG_LEARNING_COMMUNITY_IDENTIFIER to learningCommunityIdentifier
                )
            }
        }
    }
}
