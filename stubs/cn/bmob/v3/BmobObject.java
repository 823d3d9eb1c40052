// Stand-in for the Bmob cloud SDK's BmobObject (not served here; Bmob's cloud backend is not
// rebuilt): Money extends it and calls none of its members.
package cn.bmob.v3;

public class BmobObject {
}
