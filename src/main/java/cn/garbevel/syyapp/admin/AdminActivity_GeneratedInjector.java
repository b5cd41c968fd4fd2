package cn.garbevel.syyapp.admin;

/**
 * The component implements this to fill the activity's injected fields.
 */
public interface AdminActivity_GeneratedInjector {
  void injectAdminActivity(AdminActivity adminActivity);
}
