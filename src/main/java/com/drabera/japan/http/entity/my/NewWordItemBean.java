package com.drabera.japan.http.entity.my;

/**
 * Declares no fields or methods, so instances carry only what Object provides.
 */
public class NewWordItemBean {
}
