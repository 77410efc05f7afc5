/*
 * Shows the blog feed in a pull-to-refresh list. The feed is fetched on a single background thread
 * and the result is applied on the main thread. loadFeed runs when the view is created
 * (forceNetwork false) and on each swipe (true). applyResult then shows the list, an empty message
 * or an error text, and records the feed's build date. When the fragment pauses, that date is
 * passed to a hosting activity that implements BlogFeedHost.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syterix.injector.R;
import com.syterix.injector.data.BlogRssRepository;
import com.syterix.injector.databinding.FragmentBlogListBinding;
import com.syterix.injector.model.BlogRssFeedResult;
import com.syterix.injector.model.BlogRssItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlogListFragment extends Fragment {

    private FragmentBlogListBinding binding;
    private final BlogListAdapter adapter = new BlogListAdapter();
    /**
     * One worker thread, so fetches run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Posts fetch results back to the main thread, the only place the binding and adapter are
     * touched.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Most recent feed {@code channelLastBuildDate}, used to mark the feed as seen. */
    @androidx.annotation.Nullable
    private String lastChannelLastBuildDate;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentBlogListBinding.inflate(inflater, container, false);
        binding.blogListRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.blogListRecycler.setAdapter(adapter);
        // A swipe asks for a network fetch. The first load passes false and leaves the choice of
        // source to BlogRssRepository.
        binding.blogListSwipe.setOnRefreshListener(() -> loadFeed(true));
        binding.blogListSwipe.setColorSchemeColors(
                ContextCompat.getColor(requireContext(), R.color.fmt_primary));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadFeed(false);
    }

    /**
     * Reports only a date taken from a successful load: applyResult clears it on error, and
     * nothing is stored before the first result arrives.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Report the latest channel build date as seen when leaving the feed.
        if (getActivity() instanceof BlogFeedHost && lastChannelLastBuildDate != null) {
            ((BlogFeedHost) getActivity()).markBlogFeedSeen(lastChannelLastBuildDate);
        }
    }

    @Override
    public void onDestroyView() {
        // Interrupts a running fetch and drops queued ones. A fetch that still finishes posts a
        // result that the binding check in the posted task discards.
        executor.shutdownNow();
        // With the binding cleared, loadFeed and applyResult return early once the view is gone.
        binding = null;
        super.onDestroyView();
    }

    private void loadFeed(boolean forceNetwork) {
        // Ignores calls while no view exists.
        if (binding == null) {
            return;
        }
        binding.blogListSwipe.setRefreshing(true);
        binding.blogListEmpty.setVisibility(View.GONE);
        binding.blogListError.setVisibility(View.GONE);
        // The URL and application context are read here on the main thread, while the fragment is
        // attached, because requireContext throws once it is detached.
        String url = getString(R.string.fmt_rss_url);
        Context app = requireContext().getApplicationContext();
        executor.execute(() -> {
            // Defaults kept when the fetch throws: no items and no build date.
            List<BlogRssItem> items = Collections.emptyList();
            String error = null;
            String channelLastBuildDate = null;
            try {
                BlogRssFeedResult result = BlogRssRepository.fetch(app, url, forceNetwork);
                items = result.getItems();
                channelLastBuildDate = result.getChannelLastBuildDate();
            } catch (Exception e) {
                // An exception with no message falls back to its class name, e.g. an IOException
                // with a null message is shown as "IOException".
                error = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            }
            // Copied into final locals so the main-thread lambda can capture them.
            final List<BlogRssItem> finalItems = items;
            final String finalError = error;
            final String finalChannelLastBuildDate = channelLastBuildDate;
            mainHandler.post(() -> {
                // The view may have been destroyed while the fetch ran, so the result is dropped
                // if the fragment is detached or has no binding.
                if (!isAdded() || binding == null) {
                    return;
                }
                applyResult(finalItems, finalError, finalChannelLastBuildDate);
            });
        });
    }

    private void applyResult(
            @NonNull List<BlogRssItem> items,
            @Nullable String error,
            @Nullable String channelLastBuildDate) {
        if (binding == null) {
            return;
        }
        // The spinner stops whatever the outcome, including after swipe refreshes.
        binding.blogListSwipe.setRefreshing(false);
        // An error clears the stored build date, so onPause reports nothing, and hides both the
        // list and the empty message.
        if (error != null) {
            lastChannelLastBuildDate = null;
            binding.blogListError.setText(getString(R.string.blog_list_error, error));
            binding.blogListError.setVisibility(View.VISIBLE);
            binding.blogListRecycler.setVisibility(View.GONE);
            binding.blogListEmpty.setVisibility(View.GONE);
            return;
        }
        // A null or blank date keeps the previous value. A non-blank one is stored trimmed, e.g. "
        // Mon " becomes "Mon".
        if (channelLastBuildDate != null && !channelLastBuildDate.trim().isEmpty()) {
            lastChannelLastBuildDate = channelLastBuildDate.trim();
        }
        binding.blogListError.setVisibility(View.GONE);
        adapter.setItems(items);
        // A successful but empty result shows the empty message instead of the list.
        if (items.isEmpty()) {
            binding.blogListRecycler.setVisibility(View.GONE);
            binding.blogListEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.blogListEmpty.setVisibility(View.GONE);
            binding.blogListRecycler.setVisibility(View.VISIBLE);
        }
    }
}
