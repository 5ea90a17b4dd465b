package cn.lorvaria.matchmanassist.dialog;

/**
 * 对话框动画类型
 */
public enum Effectstype {
}
