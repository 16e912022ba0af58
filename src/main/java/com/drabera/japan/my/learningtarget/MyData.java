/*
 * Serializable row for the learning target wheel, holding a level, a word count, a completion
 * count, a plan flag and a status. The counts are kept as strings and shown as-is by
 * MyWheelAdapter, which appends a unit to each.
 */
package com.drabera.japan.my.learningtarget;

import java.io.Serializable;

public class MyData implements Serializable {
  public String level;
  public String word_number;
  public String completion_times;
  /**
   * Unlike the other fields it is a primitive, so it defaults to false rather than null.
   */
  public boolean is_plan;
  public String status;

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getLevel() {
    return level;
  }

  public void setLevel(String level) {
    this.level = level;
  }

  public String getWord_number() {
    return word_number;
  }

  public void setWord_number(String word_number) {
    this.word_number = word_number;
  }

  public String getCompletion_times() {
    return completion_times;
  }

  public void setCompletion_times(String completion_times) {
    this.completion_times = completion_times;
  }

  public boolean isIs_plan() {
    return is_plan;
  }

  public void setIs_plan(boolean is_plan) {
    this.is_plan = is_plan;
  }

}
