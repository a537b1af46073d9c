package com.like;

/** Stand-in for the Like Button library's OnLikeListener. */
public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
