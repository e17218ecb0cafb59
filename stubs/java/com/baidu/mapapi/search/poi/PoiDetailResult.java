// Stand-in for Baidu Search's PoiDetailResult (a type in a callback this app implements; it reads nothing from it).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
