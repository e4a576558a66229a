// Stand-in for the library badgeview (q.rorbin.badgeview): a number badge bound to a view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View view);

    Badge setBadgeNumber(int badgeNum);

    Badge setExactMode(boolean isExact);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
