/*
 * Runs a tabbed search screen: text typed in the search field is filtered, debounced and turned
 * into network searches through SearchViewModel, and the results it collects are pushed into a
 * paging adapter. The view model holds the shared state (search type, query, results, currentSize,
 * hasMoreData). updateAdapterData reads that state after every change and hands the newly appended
 * range to the adapter. Tabs switch the search type and rerun the query by setting the same text
 * again. A connectivity subscription, live from onStart to onStop, enables or greys out the inputs
 * and picks the empty-state image.
 */
package com.cylelix.lom.search.list

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding4.widget.textChanges
import com.cylelix.framework.utils.UIUtils
import com.cylelix.lom.AbstractFragment
import com.cylelix.lom.R
import com.cylelix.lom.data.types.SearchType
import com.cylelix.lom.extensions.dismissKeyboard
import com.cylelix.lom.extensions.gone
import com.cylelix.lom.extensions.localized
import com.cylelix.lom.extensions.moveCursorToEnd
import com.cylelix.lom.extensions.style
import com.cylelix.lom.extensions.visible
import com.cylelix.lom.home.ActionBarController
import com.cylelix.lom.home.BottomNavigationItemDescription
import com.cylelix.lom.search.SearchViewModel
import com.cylelix.lom.search.learningObject.SearchPageResponse
import com.cylelix.lom.utils.DrawableUtils
import com.cylelix.lom.utils.configuration.ConfigurationManager
import com.cylelix.lom.utils.network.ConnectivityPredicate
import com.cylelix.lom.utils.network.ReactiveNetwork
import com.cylelix.lom.utils.recyclerView.InfiniteAdapter
import com.cylelix.lom.wsTom.tools.SimpleDisposableObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_search_tabs.*
import java.util.concurrent.TimeUnit

/**
 * Implements OnLoadMoreListener so the adapter can ask for the next page when the list nears its
 * end.
 */
class SearchFragment : AbstractFragment(), InfiniteAdapter.OnLoadMoreListener {

    /**
     * Scoped to this fragment with viewModels(), so its state outlives configuration changes until
     * onCreate resets it.
     */
    val viewModel by viewModels<SearchViewModel>()

    private val adapter: SearchV2Adapter = SearchV2Adapter()
    /**
     * Last connectivity state seen. It starts true, so a first CONNECTED event changes nothing
     * while a first DISCONNECTED event disables the inputs.
     */
    private var hasNetwork = true

    companion object {
        private const val ARG_QUERY: String = "arg_query"
        private const val ARG_TYPE: String = "arg_type"
        @JvmOverloads
        fun newInstance(query: String? = null, type: SearchType = SearchType.TRAININGS) = SearchFragment().apply {
            arguments = Bundle().also {
                it.putString(ARG_QUERY, query)
                it.putParcelable(ARG_TYPE, type)
            }
        }
    }

    override fun getLayoutResource() = R.layout.fragment_search_tabs

    override fun analyticsScreenViewName(): String = "Search"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including after a configuration change, so any results the view
        // model kept are cleared each time.
        viewModel.reset()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
       // Tabs come first because each tab is created as selected or not by comparing it with
       // viewModel.searchType.
       configureTabs()
        configureList()
    }

    override fun leftButtonMode(): ActionBarController.LeftButtonMode {
        return if (ConfigurationManager.get().customHomePageEnabled) {
            ActionBarController.LeftButtonMode.HOME
        } else
            ActionBarController.LeftButtonMode.HIDDEN
    }
    override fun tabItem(): BottomNavigationItemDescription? {
        return BottomNavigationItemDescription.SEARCH
    }

    override fun showTabs(): Boolean {
        return true
    }

    override fun onStart() {
        super.onStart()

        // Search wiring and connectivity listening are set up each time the fragment starts; the
        // connectivity subscription is disposed again in onStop.
        configureSearch()
        startListeningForConnectivity()
    }

    override fun onResume() {
        super.onResume()
        prepopulateSearchIfNeeded()
    }

    override fun onPause() {
        UIUtils.hideSoftKeyboard(searchEditText)
        super.onPause()
    }

    override fun onStop() {
        stopListeningForConnectivity()
        super.onStop()
    }

    /**
     * Arguments are set to null after use, so only the first resume after newInstance fills the
     * field. The 100 ms post runs the work after the view has settled, and the type is set before
     * the text so the search triggered by setText uses the requested type. A missing type falls
     * back to TRAININGS.
     */
    private fun prepopulateSearchIfNeeded() {
        if (this.arguments != null) {

            searchEditText.postDelayed({
                viewModel.searchType = this.requireArguments().getParcelable(ARG_TYPE) ?:SearchType.TRAININGS
                // Moves the tab strip to the index equal to the type's ordinal.
                tabLayout.setScrollPosition(viewModel.searchType.ordinal, 0f, true)
                searchEditText.setText(this.requireArguments().getString(ARG_QUERY))
                arguments = null
            }, 100)

        }
    }

    override fun configureStyle() {
        val backgroundColor = styleManager.colorForKey("search.background")
        requireView().setBackgroundColor(backgroundColor)

        searchEditText.style("search.header.query.enabled.text")
        // The state list swaps between the enabled and disabled text colours, which shows when the
        // connectivity handler disables the field.
        val textColorStateList = DrawableUtils.getEnabledDisabledColors(styleManager, "search.header.query.enabled.text", "search.header.query.disabled.text")
        searchEditText.setTextColor(textColorStateList)
        searchEditText.setHintTextColor(DrawableUtils.getEnabledDisabledColors(styleManager, "search.header.query.enabled.placeholder.text", "search.header.query.disabled.placeholder.text"))

        searchInputLayout.setBoxBackgroundColor(styleManager.colorForKey("search.header.query.background"))

        // Horizontal header gradient running from background1 on the left to background2 on the
        // right.
        val gradientDrawable = DrawableUtils.getGradientDrawable(backgroundDrawable1 = styleManager.colorForKey("search.header.background1"),
                backgroundDrawable2 = styleManager.colorForKey("search.header.background2"),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT)


        searchLayout.background = gradientDrawable

        tabLayout.setBackgroundColor(styleManager.colorForKey("search.tabs.background"))

        tabLayout.setSelectedTabIndicatorColor(styleManager.colorForKey("search.tabs.underline"))

        tabSeparator.setBackgroundColor(styleManager.colorForKey("search.detail.footer.separator"))

        noData.configure(R.drawable.ic_empty_state_search)

        loadingProgress.setAnimation(R.raw.animation_login_loading)
        // The loader animation is tinted with the style colour so it matches the theme.
        DrawableUtils.tintLottie(loadingProgress, styleManager.colorForKey("search.mainLoader.color"))

    }


    private fun configureTabs() {
        // Only enabled types get a tab. Each tab carries its SearchType as its tag, which
        // onTabSelected casts back.
        SearchType.values().forEach {
            if (it.isEnabled()) {
                tabLayout.addTab(tabLayout.newTab().setTag(it).setIcon(it.icon), it.intValue == viewModel.searchType.intValue)
            }
        }

        (0..tabLayout.tabCount).forEach { i ->
            tabLayout.getTabAt(i)?.apply {
                this.icon?.setTint(styleManager.colorForKey("search.tabs.picto.enabled"))
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            // Clears the results, switches the type, shows the empty list and scrolls to the top.
            // It then sets the same text again so textChanges emits and the query reruns for the
            // new type, but only if the text is longer than two characters and only after the
            // debounce.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.reset()
                    viewModel.searchType = tab.tag as SearchType
                    updateAdapterData()
                    recyclerView.scrollToPosition(0)

                    searchEditText.setText(searchEditText.text.toString())
                    // setText puts the cursor at the start, so it is moved back to the end for
                    // further typing.
                    searchEditText.moveCursorToEnd()
                }
            }
        })
    }

    private fun configureList() {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        // Shown in place of the list when the adapter has no items.
        recyclerView.emptyView = noDataLayout

        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(this)
    }

    private fun configureSearch() {

        searchEditText.hint = "globals.menu.search".localized()

        // The clear icon resets the view model and empties the field. The empty text also passes
        // through the reset branch of the text pipeline.
        searchInputLayout.setEndIconOnClickListener {
            viewModel.reset()

            searchEditText.setText("")
            updateAdapterData()
        }

        // onNext ignores the response itself and redraws from the results the view model now
        // holds. Every terminal event hides the loader.
        manageObservable(editTextSearchObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : SimpleDisposableObserver<SearchPageResponse>() {
                    override fun onNext(responseData: SearchPageResponse) {
                        hideMainLoader()
                        updateAdapterData()
                    }

                    override fun onComplete() {
                        hideMainLoader()
                    }

                    override fun onError(e: Throwable) {
                        hideMainLoader()
                    } }))

        searchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH

        // The keyboard's search key only hides the keyboard, because searching is driven by text
        // changes. Returning true consumes the action.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEditText.dismissKeyboard()
                true
            } else {
                false
            }
        }
    }

    private fun editTextSearchObservable(): Observable<SearchPageResponse> {

        // skipInitialValue stops a search on the text present at subscription time. Empty text
        // resets the results at once, before the filter. The filter drops "ab" and passes "abc".
        // The debounce keeps only the last text after 500 ms of quiet, and since it emits on
        // RxJava's computation scheduler, the view code is moved back to the main thread. On io,
        // switchMap drops the in-flight search whenever a newer query arrives. After an error,
        // onErrorResumeNext swaps in a freshly built chain, so the subscriber never sees onError
        // and later typing still searches.
        return this.searchEditText.textChanges()
                .skipInitialValue()
                .doOnNext {
                    if (TextUtils.isEmpty(it)) {
                        viewModel.reset()
                        updateAdapterData()
                    }
                }
                .filter {
                    it.length > 2
                }
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    showMainLoader()
                    viewModel.reset()
                    viewModel.query = it.toString()
                }
                .observeOn(Schedulers.io())
                .switchMap {
                    viewModel.networkSearchObservable(it.toString(), viewModel.searchType)
                }
                .onErrorResumeNext { er: Throwable -> this.editTextSearchObservable() }
    }

    /**
     * Hides the list and the empty view while a first page loads.
     */
    private fun showMainLoader() {
        this.noDataLayout.gone()
        this.recyclerView.gone()
        this.loadingProgressLayout.visible()
        this.loadingProgress.playAnimation()
    }

    private fun hideMainLoader() {
        this.loadingProgress.pauseAnimation()
        this.loadingProgressLayout.gone()
    }

    /**
     * The adapter gets the full result list plus the newly added range. With 20 items shown and 40
     * now held, moreDataLoaded(20, 20) is called and currentSize becomes 40. searchResults must
     * hold a non-null value here.
     */
    private fun updateAdapterData() {
        adapter.setResultData(viewModel.searchType, viewModel.searchResults.value, searchEditText.text.toString())
        adapter.moreDataLoaded(viewModel.currentSize, viewModel.searchResults.value!!.size - viewModel.currentSize)
        viewModel.currentSize = viewModel.searchResults.value!!.size
        setShouldLoadMoreIfNeeded()
        updateNoData()
    }

    /**
     * No network shows the offline image, a search that has not started shows the search
     * illustration, a started search with zero results shows only the caption, and any other case
     * clears the empty view.
     */
    private fun updateNoData() {
        if (hasNetwork) {
            if (!viewModel.hasStarted) {
                noData.configure(R.drawable.ic_empty_state_search)
            } else {
                if (viewModel.currentSize == 0) {
                    noData.configure(0, "SearchViewController.noResults.caption".localized())
                } else {
                    noData.configure()
                }
            }
        } else {
            noData.configure(R.drawable.ic_no_network)
        }

    }

    /**
     * Kept so onStop can dispose the connectivity stream.
     */
    private var networkSubscription: Disposable? = null
    private fun startListeningForConnectivity() {
        val context = requireContext()
        networkSubscription = ReactiveNetwork
                .observeNetworkConnectivity(context.applicationContext)
                .subscribeOn(Schedulers.io())
                .filter(ConnectivityPredicate.hasState(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectivity ->
                    when (connectivity.state()) {
                        NetworkInfo.State.CONNECTED -> {
                            // Acts only on a change from offline. Setting the text again reruns
                            // the query, then the field, layout and tabs are enabled, the tab
                            // icons get the enabled tint and the grey overlay is removed.
                            if (!this.hasNetwork) {
                                this.hasNetwork = true
                                this.searchEditText.setText(this.searchEditText.text)
                                this.searchEditText.moveCursorToEnd()

                                this.searchEditText.isEnabled = true
                                this.searchInputLayout.isEnabled = true
                                this.tabLayout.isEnabled = true

                                (0..this.tabLayout.tabCount).forEach { index ->
                                    this.tabLayout.getTabAt(index)?.icon?.setTint(styleManager.colorForKey("search.tabs.picto.enabled"))
                                    this.tabLayout.getTabAt(index)?.view?.isEnabled = true
                                }

                                // View.foreground exists only from API 23, so older devices skip
                                // the overlay.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    this.tabLayout.foreground = null
                                    this.searchLayout.foreground = null
                                }
                            }
                        }
                        NetworkInfo.State.DISCONNECTED -> {
                            // Acts only on a change from online. It clears the results, disables
                            // input and tabs, applies the disabled tint and covers them with a
                            // grey layer at alpha 10 out of 255.
                            if (this.hasNetwork) {
                                this.hasNetwork = false
                                viewModel.reset()
                                updateAdapterData()
                                this.searchEditText.isEnabled = false
                                this.searchInputLayout.isEnabled = false
                                this.tabLayout.isEnabled = false

                                (0..this.tabLayout.tabCount).forEach { index ->
                                    this.tabLayout.getTabAt(index)?.icon?.setTint(styleManager.colorForKey("search.tabs.picto.disabled"))
                                    this.tabLayout.getTabAt(index)?.view?.isEnabled = false
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    this.tabLayout.foreground = DrawableUtils.getRectangularDrawable(Color.GRAY).apply { alpha = 10 }
                                    this.searchLayout.foreground = DrawableUtils.getRectangularDrawable(Color.GRAY).apply { alpha = 10 }
                                }
                            }
                        }
                        else -> {
                            this.hasNetwork = false
                        }
                    }
                    // Runs after every event so the empty-state image follows hasNetwork.
                    updateNoData()
                }
    }

    private fun stopListeningForConnectivity() {
        networkSubscription?.apply {
            // Disposing an already disposed subscription is skipped.
            if (!isDisposed) dispose()
        }
    }

    /**
     * Fetches the next page for the current text and type while the view model reports more data.
     * The view model keeps adding to its results, and updateAdapterData appends the new range.
     */
    override fun onLoadMore() {

        if (viewModel.hasMoreData) {
            manageObservable(viewModel.networkSearchObservable(searchEditText.text.toString(), viewModel.searchType)
                    .subscribeWith(object : SimpleDisposableObserver<SearchPageResponse>() {
                        override fun onNext(responseSearchData: SearchPageResponse) {
                            updateAdapterData()
                        }

                    }))

        } else {
            // No more pages, so the adapter is told to stop asking.
            setShouldLoadMoreIfNeeded()
        }

    }

    private fun setShouldLoadMoreIfNeeded() {
        // Mirrors the view model's hasMoreData, which keeps or stops the adapter's load-more
        // calls.
        adapter.setShouldLoadMore(viewModel.hasMoreData)
    }

}
