/*
 * Wraps a training code reply as Gson-named meta and response parts, either of which may be null.
 */
package com.cylelix.lom.wsTom.services.response.community

import com.google.gson.annotations.SerializedName
import com.cylelix.lom.wsTom.services.response.Meta

data class GetTrainingGuidResponse(
                                   @SerializedName("meta")
                                   val meta: Meta?,
                                   @SerializedName("response")
                                   val response: TrainingGuidCodeResponse?) {

    /**
     * A plain class, not a data class, so it has no generated equals, hashCode, toString or copy;
     * the code and the guid may each be null.
     */
    class TrainingGuidCodeResponse(
                                        @SerializedName("code")
                                        val code: String?,
                                        @SerializedName("guid")
                                        val guid: String?)
}
