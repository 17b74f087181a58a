// Stand-in for the Baidu Location SDK (outside SDK, not available here): no location is ever reported.
// A located position; nothing here ever makes one.
package com.baidu.location;

public class BDLocation {
}
