/*
 * Gives typed access to the date, description, image and title views inside one card layout.
 * Either inflate overload builds the view tree and passes its root to bind, which finds each child
 * by id. Callers that already hold a root view can call bind directly. A missing child makes
 * binding fail with a NullPointerException that names the missing id.
 */
package com.syterix.injector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syterix.injector.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBlogRssEntryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView blogItemDate;

  @NonNull
  public final TextView blogItemDescription;

  @NonNull
  public final ShapeableImageView blogItemImage;

  @NonNull
  public final TextView blogItemTitle;

  private ItemBlogRssEntryBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView blogItemDate, @NonNull TextView blogItemDescription,
      @NonNull ShapeableImageView blogItemImage, @NonNull TextView blogItemTitle) {
    this.rootView = rootView;
    this.blogItemDate = blogItemDate;
    this.blogItemDescription = blogItemDescription;
    this.blogItemImage = blogItemImage;
    this.blogItemTitle = blogItemTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogRssEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogRssEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card itself, which bind needs as its root,
    // and the parent only supplies layout parameters. Attaching is done separately by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_blog_rss_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogRssEntryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup leaves the block with id still set to that lookup's id, so the code after
    // the block can name the missing view. The return is reached only when all four children
    // exist.
    missingId: {
      id = R.id.blog_item_date;
      TextView blogItemDate = ViewBindings.findChildViewById(rootView, id);
      if (blogItemDate == null) {
        break missingId;
      }

      id = R.id.blog_item_description;
      TextView blogItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (blogItemDescription == null) {
        break missingId;
      }

      id = R.id.blog_item_image;
      ShapeableImageView blogItemImage = ViewBindings.findChildViewById(rootView, id);
      if (blogItemImage == null) {
        break missingId;
      }

      id = R.id.blog_item_title;
      TextView blogItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogItemTitle == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a MaterialCardView.
      return new ItemBlogRssEntryBinding((MaterialCardView) rootView, blogItemDate,
          blogItemDescription, blogItemImage, blogItemTitle);
    }
    // getResourceName yields the id's full name, such as <package>:id/blog_item_title when only
    // the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
