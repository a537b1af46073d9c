package com.like;

/** Stand-in for the Like Button library's OnLikeListener under its shrunk name d: a on liked, b on unliked. */
public interface d {
    void a(LikeButton likeButton);

    void b(LikeButton likeButton);
}
