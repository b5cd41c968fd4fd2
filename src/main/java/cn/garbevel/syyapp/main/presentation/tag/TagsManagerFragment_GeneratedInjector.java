package cn.garbevel.syyapp.main.presentation.tag;

/**
 * Hook the component calls to fill the injected fields of a TagsManagerFragment (Hilt generates it; it was not
 * checked in).
 */
public interface TagsManagerFragment_GeneratedInjector {
  void injectTagsManagerFragment(TagsManagerFragment tagsManagerFragment);
}
