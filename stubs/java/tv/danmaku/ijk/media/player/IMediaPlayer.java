package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's IMediaPlayer: only the completion callback the app listens for.

public interface IMediaPlayer {

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }
}
