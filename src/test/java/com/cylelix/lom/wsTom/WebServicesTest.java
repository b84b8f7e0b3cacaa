/*
 * Exercises the app's web-service facades end to end under Robolectric: login, trainings and their
 * manifest files, comments and reactions, search, ranking and the outdated-API answer. Before each
 * test a server is started on its default port and the three Retrofit providers are updated, and
 * after each test the server is stopped. Every call is an RxJava Observable driven to its end by
 * await, which pumps the main looper until a value or an error arrives or 20 seconds pass; failure
 * turns an expected error back into its Throwable. Tests that need a session call logIn first, and
 * firstTraining refreshes the trainings and reads them back from Realm.
 */
package com.cylelix.lom.wsTom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylelix.lom.data.model.impl.Learner;
import com.cylelix.lom.data.model.impl.Training;
import com.cylelix.lom.data.realm.RealmManager;
import com.cylelix.lom.data.types.SearchType;
import com.cylelix.lom.events.OutdatedAPIEvent;
import com.cylelix.lom.search.learningObject.SearchItem;
import com.cylelix.lom.server.StandInServer;
import com.cylelix.lom.utils.authentication.AuthTokenManager;
import com.cylelix.lom.wsTom.authenticators.AuthorizationRepository;
import com.cylelix.lom.wsTom.services.api.Authentication;
import com.cylelix.lom.wsTom.services.api.Ranking;
import com.cylelix.lom.wsTom.services.api.Search;
import com.cylelix.lom.wsTom.services.api.Social;
import com.cylelix.lom.wsTom.services.api.Trainings;
import com.cylelix.lom.wsTom.services.response.social.Comment;
import com.cylelix.lom.wsTom.tools.ModelHelper;

import io.reactivex.rxjava3.core.Observable;

import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

/**
 * The web-service facades against the stand-in server, started here on the port the configuration
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServicesTest {

    private StandInServer server;
    /**
     * Written by onEvent on the thread that posts the event, which is EventBus's default delivery,
     * and read by the test thread, hence volatile; it stays null until an OutdatedAPIEvent
     * arrives.
     */
    private volatile OutdatedAPIEvent outdated;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start(StandInServer.DEFAULT_PORT);
        // The providers are updated only once the server for this test is listening.
        RetrofitProvider.INSTANCE.updateRetrofitServer();
        RetrofitProviderGson.INSTANCE.updateRetrofitServer();
        RetrofitProviderGsonOAuth2Authenticator.INSTANCE.updateRetrofitServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginRefusesAWrongPasswordAndAcceptsTheRightOne() throws Exception {
        // failure returns the cause taken out of await's AssertionError, so the HttpException
        // casts below hold when the server refuses the call.
        Throwable refused = failure(Authentication.INSTANCE.auth(credentials("learner", "wrong")));
        assertEquals(401, ((HttpException) refused).code());
        assertEquals(101, ModelHelper.errorCodeFromBody((HttpException) refused));

        // Only the body's error code, 102, is checked for the expired account, not its HTTP
        // status.
        Throwable expired = failure(Authentication.INSTANCE.auth(credentials("expired", "expired")));
        assertEquals(102, ModelHelper.errorCodeFromBody((HttpException) expired));

        // A successful login must answer with the login and a non-empty authToken in the JSON
        // body.
        JSONObject learner = await(Authentication.INSTANCE.auth(credentials("learner", "learning")).flatMap(ModelHelper.responseJsonObjectExtractor));
        assertEquals("learner", learner.getString("login"));
        assertTrue(learner.getString("authToken").length() > 0);
    }

    @Test
    public void aTrainingManifestListsFilesThatDownloadAsDescribed() throws Exception {
        logIn();
        Training training = firstTraining();
        JSONObject manifest = await(Trainings.getManifest(training).flatMap(ModelHelper.responseJsonObjectExtractor));
        JSONObject asset = manifest.getJSONArray("assets").getJSONObject(0);

        // The URL is rootURL followed directly by the file name, with no separator added, so
        // rootURL must already end where the file path begins.
        Request request = new Request.Builder().url(manifest.getString("rootURL") + asset.getString("file")).build();
        // A new OkHttpClient, not one of the app's providers, downloads the file, so none of the
        // app's session headers go with the request.
        byte[] file = new OkHttpClient().newCall(request).execute().body().bytes();
        assertEquals(asset.getLong("size"), file.length);
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(file)) {
            // Each digest byte becomes two lower-case hex digits; a negative byte is formatted as
            // its unsigned value, so -1 gives "ff" and 0x0a gives "0a", making the 32-character
            // form the manifest's md5 is compared in.
            md5.append(String.format("%02x", b));
        }
        assertEquals(asset.getString("md5"), md5.toString());
    }

    @Test
    public void aCommentPostedIsListedWithItsReactionAfterTheAccessTokenIsRefreshed() throws Exception {
        logIn();
        // The stored access token is overwritten with "stale-token", so the post below can pass
        // only once a new access token has been obtained and stored; the next assertion checks
        // that it was.
        AuthorizationRepository.updateAccessToken(Learner.currentLearner().getUid(), "stale-token");

        Comment posted = await(Social.INSTANCE.postComment("communication:1", "Who takes the quiz duel?", new java.util.ArrayList<>())).getResponse();
        assertNotEquals("stale-token", AuthorizationRepository.retrieveAccessToken(Learner.currentLearner()));
        // The "Like" reaction is what the listed comment's hasSelfLiked must reflect.
        await(Social.INSTANCE.postReaction(posted.getIdentifier(), Collections.singletonMap("reactionType", "Like")));

        // Page 0 with up to 20 comments, room for the seed's comment and the new one.
        List<Comment> listed = await(Social.INSTANCE.commentsList("communication:1", 0, 20)).getResponse().getItems();
        // The thread also holds the seed's comment, first.
        Comment listedPosted = listed.get(listed.size() - 1);
        assertEquals(posted.getIdentifier(), listedPosted.getIdentifier());
        assertEquals("Who takes the quiz duel?", listedPosted.getMessage());
        assertTrue(listedPosted.hasSelfLiked());
    }

    @Test
    public void searchFindsATrainingByAWordOfItsTitle() throws Exception {
        logIn();
        Training training = firstTraining();
        // The query is the title's first whitespace-separated word, for example "Food" for a title
        // "Food Safety"; a title starting with whitespace would give an empty first word.
        String word = training.getTitle().split("\\s+")[0];
        List<SearchItem> items = await(Search.INSTANCE.searchV2(word, SearchType.TRAININGS, training.getDefaultLanguageCode(), 0, 20)).getItems();
        boolean found = false;
        for (SearchItem item : items) {
            // |= keeps found true once any identifier equals the training's uid, while still
            // visiting every item.
            found |= training.getUid().equals(item.getIdentifier());
        }
        assertTrue(found);
    }

    @Test
    public void theRankingOrdersTheLearnersByPoints() throws Exception {
        logIn();
        JSONObject ranking = await(Ranking.refresh(firstTraining()).flatMap(ModelHelper.responseJsonObjectExtractor));
        JSONArray list = ranking.getJSONArray("ranking");
        assertTrue(list.length() > 1);
        // Points must never rise down the list and ranks must count up from 1: the entry at index
        // i has rank i + 1, though the first entry's rank is not checked.
        for (int i = 1; i < list.length(); i++) {
            assertTrue(list.getJSONObject(i - 1).getLong("points") >= list.getJSONObject(i).getLong("points"));
            assertEquals(i + 1, list.getJSONObject(i).getInt("rank"));
        }
        // The podium holds the top three, or every entry when there are fewer: two learners give a
        // podium of two.
        assertEquals(Math.min(3, list.length()), ranking.getJSONArray("podium").length());
    }

    @Test
    public void anOutdatedApiAnswerIsAnnouncedWithTheDownloadLinks() throws Exception {
        // Raising the first application's minimumApiVersion to 4 on the server's backend is what
        // must turn the next login into a 426 answer.
        server.backend.applications.get(0).addProperty("minimumApiVersion", 4);
        // Registered only inside this test and unregistered in finally, so a failing assertion
        // never leaves this test object on the default bus.
        EventBus.getDefault().register(this);
        try {
            Throwable error = failure(Authentication.INSTANCE.auth(credentials("learner", "learning")));
            assertEquals(426, ((HttpException) error).code());
            // The event must have arrived before await saw the error; if it had not, outdated
            // would still be null and this line would throw.
            assertNotNull(outdated.getResponseContent().optJSONObject("download"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(OutdatedAPIEvent event) {
        outdated = event;
    }

    private static JSONObject credentials(String login, String password) throws Exception {
        // Every login uses the "lom-sample" application id.
        return new JSONObject().put("appId", "lom-sample").put("login", login).put("password", password);
    }

    /** Logs the seed learner in as LoginManager does: its id on the current learner, its token stored. */
    private void logIn() throws Exception {
        JSONObject learner = await(Authentication.INSTANCE.auth(credentials("learner", "learning")).flatMap(ModelHelper.responseJsonObjectExtractor));
        // The uid is set inside a Realm transaction, as Realm allows managed objects to change
        // only there; optString gives an empty string if guid is missing.
        RealmManager.getDefaultRealm().executeTransaction(realm -> Learner.currentLearner(realm).setUid(learner.optString("guid")));
        // getString, unlike optString, throws when authToken is missing, so a login without a
        // token fails here.
        AuthTokenManager.updateAuthenticationToken(Learner.currentLearner(), learner.getString("authToken"));
    }

    private Training firstTraining() throws Exception {
        // The trainings are fetched from the server first, so the Realm read below sees the
        // server's list; the first stored training is the one used.
        await(Trainings.refreshAllTrainings());
        return Training.allTrainings(RealmManager.getDefaultRealm()).get(0);
    }

    private static <T> T await(Observable<T> observable) throws Exception {
        // Slot 0 receives the value and slot 1 the error; an array lets the subscriber lambdas
        // write them.
        Object[] outcome = new Object[2];
        observable.subscribe(value -> outcome[0] = value, error -> outcome[1] = error);
        // Polls every 5 ms, idling Robolectric's main looper so that callbacks posted to it run,
        // until a value or an error arrives or 20 000 ms pass.
        for (long end = System.currentTimeMillis() + 20_000; outcome[0] == null && outcome[1] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (outcome[1] != null) {
            // The error is kept as the cause, which failure relies on to hand it back.
            throw new AssertionError("Call failed", (Throwable) outcome[1]);
        }
        @SuppressWarnings("unchecked")
        T value = (T) outcome[0];
        // A timeout leaves both slots null and fails here; an Observable that completes without
        // emitting fails the same way.
        assertNotNull("No answer in time", value);
        return value;
    }

    private static Throwable failure(Observable<?> observable) throws Exception {
        try {
            await(observable);
        } catch (AssertionError error) {
            // Only a call error carries a cause; await's own timeout or null-value failure has
            // none and is rethrown, not returned as the expected error.
            if (error.getCause() != null) {
                return error.getCause();
            }
            throw error;
        }
        // Reached when the call produced a value where an error was expected.
        throw new AssertionError("The call succeeded");
    }
}
