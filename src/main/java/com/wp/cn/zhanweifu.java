package com.wp.cn;

/**
 * Declares no members.
 */
public class zhanweifu {
}
