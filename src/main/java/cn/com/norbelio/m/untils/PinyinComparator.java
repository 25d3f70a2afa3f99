/*
 * Orders users by their letters string: equal strings tie, "#" sorts before every other value, "@"
 * sorts after every other value, and all others compare with String.compareTo.
 */
package cn.com.norbelio.m.untils;

import com.norbelio.commonality.bean.NeteaseUserInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<NeteaseUserInfo> {

  @Override
  public int compare(NeteaseUserInfo lhs, NeteaseUserInfo rhs) {
    if (lhs.getLetters().equals(rhs.getLetters())) {
      return 0;
    } else if (lhs.getLetters().equals("@") || rhs.getLetters().equals("#")) {
      return 1;
    } else if (lhs.getLetters().equals("#") || rhs.getLetters().equals("@")) {
      return -1;
    } else {
      return lhs.getLetters().compareTo(rhs.getLetters());
    }
  }
}
