package creation;

import norvilin.videostatusmaker.mbit.practically.lyrical.videomaster.musicvideo.funnyvideomaker.mvmusicvideomaster.mycreation.AD_CreationACtivity;

public class CreationAnimatorListener extends c3.s_2.a_2 {
    public CreationAnimatorListener(AD_CreationACtivity activity) {
    }

    @Override
    public void a() {
    }
}
