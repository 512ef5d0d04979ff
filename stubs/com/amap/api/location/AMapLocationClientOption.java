// Stand-in for the AMap location options (the app keeps the defaults).
package com.amap.api.location;

public class AMapLocationClientOption {
}
