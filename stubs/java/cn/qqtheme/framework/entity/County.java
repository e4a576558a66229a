// Stand-in for the AndroidPicker library (cn.qqtheme.framework): a county or district.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
