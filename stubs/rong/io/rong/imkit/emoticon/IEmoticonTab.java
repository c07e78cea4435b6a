// Stand-in for the RongCloud IM kit: a tab of the emoticon panel (the input bar here has none).
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
