/*
 * Loads the community data for a training through two chained requests: the training code is first
 * resolved to a guid, and once that stream completes the activity summary for the guid is
 * requested. The summary's identifier is stored in `communityIdentifier` and its comment count is
 * published through `commentsNumber`. Each subscription is passed to `autoDispose`.
 */
package com.cylelix.lom.trainingDetail.community

import androidx.lifecycle.MutableLiveData

import com.cylelix.framework.utils.AlertsUtils
import com.cylelix.framework.utils.LogUtils
import com.cylelix.lom.archi.RxViewModel
import com.cylelix.lom.wsTom.services.api.Community
import com.cylelix.lom.wsTom.services.response.social.Counters

import io.reactivex.rxjava3.kotlin.subscribeBy

import retrofit2.HttpException

class TrainingCommunityViewModel: RxViewModel() {
    /**
     * Set only by `getTrainingGuid`; it stays null when the response carries no guid, and then no
     * summary is requested.
     */
    var learningObjetIdentifier: String? = null
    var communityIdentifier: String? = null
    /**
     * Gets the number of "Comment" reactions, or 0 when the summary has none.
     */
    var commentsNumber: MutableLiveData<Int> = MutableLiveData()

    fun getActivitySummary(learningObjetIdentifier: String) {
        val disposable = Community.getActivitySummary(learningObjetIdentifier)
                .subscribeBy(
                        onError = {
                            LogUtils.e("getActivitySummary ON ERROR : ${it.message}")
                            it.printStackTrace()
                            if (it is HttpException && it.code() != 404)
                                AlertsUtils.networkError()
                        },
                        onNext = { summaryResponse ->
                            LogUtils.i("getActivitySummary ON NEXT : $summaryResponse")
                            this.communityIdentifier = summaryResponse.identifier
                            this.commentsNumber.value = numberOfComments(summaryResponse.counters)
                        }
                )
        autoDispose(disposable)
    }

    fun getTrainingGuid(trainingCode: String) {
        val disposable = Community.getTrainingGuidOrCode(trainingCode)
                .subscribeBy(
                        onError = {
                            LogUtils.e("getTrainingGuidOrCode ON ERROR : ${it.message}")
                            it.printStackTrace()
                            AlertsUtils.networkError()
                        },
                        onNext = {
                            LogUtils.i("getTrainingGuidOrCode ON NEXT : $it")
                            this.learningObjetIdentifier = it.response?.guid
                        }, onComplete = {
                    this.learningObjetIdentifier?.let { identifier ->
                        getActivitySummary(identifier)
                    }
                }
                )
        autoDispose(disposable)
    }

    /**
     * Returns the count of the first counter whose type is exactly "Comment"; for [Like 3, Comment
     * 5, Comment 2] it gives 5, and for a null or unmatched list it gives 0.
     */
    private fun numberOfComments(counters: List<Counters>?): Int {
        counters?.let {
            counters.forEach { counter ->
                if (counter.reactionType == "Comment") {
                    return counter.count
                }
            }
        }
        return 0
    }
}
