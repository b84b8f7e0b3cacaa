/*
 * Sends every pending non-anonymous session in one POST to device/sessions, with the body
 * {"sessions": [...]}. Sessions are flagged as uploading while the request runs; on success they
 * are deleted, and on failure the flag is cleared. In both cases SessionDataUploadedEvent carries
 * the result before the matching action runs.
 */
package com.cylelix.lom.data

import com.cylelix.framework.utils.JSONUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.data.model.impl.Session
import com.cylelix.lom.data.realm.RealmManager
import com.cylelix.lom.events.SessionDataUploadedEvent
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestErrorAction
import com.cylelix.lom.serverConnection.actions.ServerConnectionRequestSuccessAction
import com.cylelix.lom.wsTom.RetrofitProvider
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver

import io.reactivex.rxjava3.core.Observable
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Uploads the learner's stored sessions; the server keeps them and they are deleted here. A
 * failed upload leaves them pending for the next one. Each upload ends with SessionDataUploadedEvent.
 */
object SessionDataManager {

    private const val TAG = "SessionDataManager"

    internal interface SessionsWS {
        @POST("device/sessions")
        fun upload(@Body body: JSONObject): Observable<JSONObject>
    }

    fun hasPendingSessions(): Boolean = Session.nonAnonymousPendingSessions().isNotEmpty()

    fun uploadData() = uploadData(null, null)

    fun uploadData(successAction: ServerConnectionRequestSuccessAction?, errorAction: ServerConnectionRequestErrorAction?) {
        val sessions = Session.nonAnonymousPendingSessions()
        // With nothing to send, the call counts as a success: the event and the success action
        // fire at once and no request is made.
        if (sessions.isEmpty()) {
            EventBus.getDefault().post(SessionDataUploadedEvent(true))
            successAction?.execute()
            return
        }
        // The uids are kept so that finish can find the same sessions again in a later
        // transaction.
        val uids = sessions.map { it.uid }
        val body = JSONArray()
        val realm = RealmManager.defaultRealm
        // Each session's upload data is serialised and the session flagged, all in one
        // transaction, before the request starts.
        realm.executeTransaction {
            sessions.forEach {
                body.put(JSONUtils.javaMapToJSONObject(it.serverUploadData()))
                it.isUploading = true
            }
        }
        RetrofitProvider.create(SessionsWS::class.java).upload(JSONObject().put("sessions", body))
            .subscribe(object : SimpleDisposableObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    // finish runs before the event, so listeners already see the sessions updated
                    // in the database.
                    finish(uids, true)
                    EventBus.getDefault().post(SessionDataUploadedEvent(true))
                    successAction?.execute()
                }

                override fun onError(e: Throwable) {
                    LogUtils.e(TAG, "Sessions upload failed: $e")
                    finish(uids, false)
                    EventBus.getDefault().post(SessionDataUploadedEvent(false))
                    errorAction?.execute()
                }
            })
    }

    private fun finish(uids: List<String>, uploaded: Boolean) {
        // Sessions are matched by uid among all sessions; a uid that no longer exists is simply
        // skipped.
        RealmManager.defaultRealm.executeTransaction {
            Session.allSessions(it).filter { session -> session.uid in uids }.forEach { session ->
                if (uploaded) session.delete() else session.isUploading = false
            }
        }
    }
}
