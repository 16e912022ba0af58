package com.drabera.japan.http.entity.word;

/**
 * One spell-the-word card; the card reads none of its fields.
 */
public class WordStudyItemBean {
}
