package cn.lorvaria.matchmanassist.dialog;

/**
 * 自定义对话框
 */
public class NiftyDialogBuilder {
}
