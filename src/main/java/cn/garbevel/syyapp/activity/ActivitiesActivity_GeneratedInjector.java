/*
 * Declares the one method through which an ActivitiesActivity receives its injected fields.
 */
package cn.garbevel.syyapp.activity;

public interface ActivitiesActivity_GeneratedInjector {
  void injectActivitiesActivity(ActivitiesActivity activitiesActivity);
}
