package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AA_MyFriend;

/**
 * The activity argument is not kept, and every override does nothing.
 */
public class MyFriendListener extends c3.c_2 {
    public MyFriendListener(AA_MyFriend activity) {
    }

    @Override
    public void G() {
    }

    @Override
    public void t(int i) {
    }
}
