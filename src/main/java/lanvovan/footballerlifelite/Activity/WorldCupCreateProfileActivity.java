/*
 * Profile-creation screen whose only change is naming WorldCupModeActivity as the next screen.
 */
package lanvovan.footballerlifelite.Activity;

/**
 * 世界杯建档页面
 */
public class WorldCupCreateProfileActivity extends CreateProfileActivity {
    
    @Override
    public Class<?> getNextActivityClass() {
        return WorldCupModeActivity.class;
    }
}
