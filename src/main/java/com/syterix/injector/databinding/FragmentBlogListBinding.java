/*
 * Binds the fragment_blog_list layout, whose FrameLayout root holds a swipe-refresh container, a
 * RecyclerView and three text views labelled empty, error and hint. The inflate overloads inflate
 * the layout detached, add it to the parent only on request, and pass it to bind. bind searches
 * for all five views by ID and fails with the first missing ID. Each view is found from the root
 * directly, so the recycler is reached the same way whether or not it sits inside the swipe
 * layout.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;

/**
 * ViewBinding for the {@code fragment_blog_list} layout.
 */
public final class FragmentBlogListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The empty, error and hint text views are separate fields, so visibility can be set on each
     * one independently.
     */
    @NonNull
    public final TextView blogListEmpty;

    @NonNull
    public final TextView blogListError;

    @NonNull
    public final TextView blogListHint;

    @NonNull
    public final RecyclerView blogListRecycler;

    @NonNull
    public final SwipeRefreshLayout blogListSwipe;

    /**
     * Only bind calls this, passing the views in the same order as the parameters.
     */
    private FragmentBlogListBinding(@NonNull FrameLayout rootView,
            @NonNull TextView blogListEmpty,
            @NonNull TextView blogListError,
            @NonNull TextView blogListHint,
            @NonNull RecyclerView blogListRecycler,
            @NonNull SwipeRefreshLayout blogListSwipe) {
        this.rootView = rootView;
        this.blogListEmpty = blogListEmpty;
        this.blogListError = blogListError;
        this.blogListHint = blogListHint;
        this.blogListRecycler = blogListRecycler;
        this.blogListSwipe = blogListSwipe;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBlogListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBlogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, supplies layout params for the FrameLayout root. The view is added
        // to it only in the branch below.
        View root = inflater.inflate(R.layout.fragment_blog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBlogListBinding bind(@NonNull View rootView) {
        int id;
        // ViewBindings.findChildViewById searches the views nested under the root at any depth,
        // but not the root itself. The five lookups run in the order written, and the first miss
        // breaks out with its ID in id.
        missingId:
        {
            id = R.id.blog_list_empty;
            TextView blogListEmpty = ViewBindings.findChildViewById(rootView, id);
            if (blogListEmpty == null) {
                break missingId;
            }

            id = R.id.blog_list_error;
            TextView blogListError = ViewBindings.findChildViewById(rootView, id);
            if (blogListError == null) {
                break missingId;
            }

            id = R.id.blog_list_hint;
            TextView blogListHint = ViewBindings.findChildViewById(rootView, id);
            if (blogListHint == null) {
                break missingId;
            }

            id = R.id.blog_list_recycler;
            RecyclerView blogListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (blogListRecycler == null) {
                break missingId;
            }

            // The swipe layout is checked last. If it is the only view missing, the other four
            // lookups have already succeeded before the error is thrown.
            id = R.id.blog_list_swipe;
            SwipeRefreshLayout blogListSwipe = ViewBindings.findChildViewById(rootView, id);
            if (blogListSwipe == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a FrameLayout. A root of any other type
            // throws ClassCastException here.
            return new FragmentBlogListBinding((FrameLayout) rootView,
                    blogListEmpty,
                    blogListError,
                    blogListHint,
                    blogListRecycler,
                    blogListSwipe);
        }
        // Converts the ID held in id into its resource name, which becomes part of the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
