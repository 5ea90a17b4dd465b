/*
 * Builds the app's home screen. It sets up a popup menu, scroll-to-page tiles, an auto-scrolling
 * banner, a news list, startup and small image ads, a one-time launcher shortcut and a feedback
 * badge. Volley callbacks, AsyncTask work and raw threads do not touch views directly: each wraps
 * its UI work in a MessageHandler.HandlerMission and sends it to messageHandler, which is built on
 * the main looper. The "uid" value in the "matchmanassist" preferences decides whether the logout
 * entry shows. onCreate, the popup's logout item and the local login broadcast all change that
 * entry's visibility. The ad click handlers act on the status and AdverData that the matching load
 * method stored.
 */
package cn.lorvaria.matchmanassist;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.matchmanassist.adapter.ImagePagerAdapter;
import cn.lorvaria.matchmanassist.adapter.MyNewsAdapter;
import cn.lorvaria.matchmanassist.data.AdverData;
import cn.lorvaria.matchmanassist.data.BannerData;
import cn.lorvaria.matchmanassist.data.NewsRaiders;
import cn.lorvaria.matchmanassist.dialog.Effectstype;
import cn.lorvaria.matchmanassist.dialog.NiftyDialogBuilder;
import cn.lorvaria.matchmanassist.dialog.util.BitmapCache;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import cn.lorvaria.matchmanassist.usemanager.LoginActivity;
import cn.lorvaria.matchmanassist.util.AnimationUtil;
import cn.lorvaria.matchmanassist.util.BTGGservice;
import cn.lorvaria.matchmanassist.util.ButtonClickAnimationUtil;
import cn.lorvaria.matchmanassist.util.DownloadServices;
import cn.lorvaria.matchmanassist.util.LogUtil;
import cn.lorvaria.matchmanassist.util.MessageHandler;
import cn.lorvaria.matchmanassist.util.NetAddress;
import cn.lorvaria.matchmanassist.util.NetTool;
import cn.lorvaria.matchmanassist.util.StringUtils;
import cn.lorvaria.matchmanassist.util.ToastUtils;
import cn.lorvaria.matchmanassist.util.UpdateManager;
import cn.lorvaria.matchmanassist.view.AutoScrollViewPager;
import cn.lorvaria.matchmanassist.view.BadgeView;
import cn.lorvaria.matchmanassist.view.DropDownListView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import cn.trinea.android.common.util.ListUtils;

import com.baidu.ops.appunion.sdk.AppUnionSDK;
import com.baidu.ops.appunion.sdk.banner.BaiduBanner;
import com.baidu.ops.appunion.sdk.banner.BannerType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Extends BaseActivity; many views are wired in initView and initListener, so those fields stay
 * null until onCreate has run both.
 */
public class MainPage extends BaseActivity {
	/**
	 * Shared Volley queue taken from MainApplication, so banner, news and image requests all go
	 * through one application-wide queue.
	 */
	private RequestQueue mQueue;
	private RadioGroup mGroup;
	private AutoScrollViewPager pager;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private LocalBroadcastManager localBroadcastManager;
	/**
	 * Static and public, but it is registered with the local broadcast manager in onCreate and
	 * unregistered in onDestroy of this activity.
	 */
	public static resultLoginReceive mLoginreceive;
	private List<BannerData> bannerList = new ArrayList<BannerData>();
	private DoubleClickExitHelper mDoubleClickExitHelper;
	private DropDownListView newsListView;
	private List<NewsRaiders> newsList;
	public static boolean iscard = true;
	/**
	 * Written by the shortcut worker thread with the launcher lookup result, then read inside a
	 * mission that runs on the main looper.
	 */
	private Boolean flag = false;
	private RelativeLayout btn_logon;
	private BaiduBanner mBaiduBanner_Image;

	/**
	 * Popup menu built from the popubwindow layout; btnMode toggles it, and its items are wired in
	 * initListener.
	 */
	private PopupWindow pop;
	private NiftyDialogBuilder dialogBuilder;
	private ImageView btnMode, btn_search, iv_fb, iv_line;
	private RelativeLayout layout_sdjq, layout_clgz, layout_gldq, layout_dzjq,
			tvgonlMore, tvVideoMore, tvRadisMore, lin_news, lin_libao;
	private TextView game_tuij;
	private Effectstype effect;
	/**
	 * Main-looper handler; every background path in this class posts its UI step here as a
	 * HandlerMission in msg.obj.
	 */
	private Handler messageHandler;
	private View window;
	private BadgeView badge, modeBadge;
	// 广告
	private CountDownTimer myDowntimer;
	/**
	 * Must match the action the login screen broadcasts locally; resultLoginReceive is filtered on
	 * exactly this string.
	 */
	private String loginAction = "cn.lorvaria.LOGIN";
	// 百度广告的布局参数
	private android.widget.FrameLayout.LayoutParams lytp;
	// 开机广告
	private AdverData addata = null;
	/**
	 * Small-ad counterpart of addata, filled by getAdvertisementlittle from element 1 of its
	 * option array.
	 */
	private AdverData littleAddata = null;
	/**
	 * Drives the startup ad click: 1 opens the article detail, 2 starts the download service, any
	 * other value only hides the ad.
	 */
	private int status;
	private int littleStatus;
	public boolean interceptFlag = false;
	/**
	 * Page number placed in the news list URL built by GetNewsDataTask.
	 */
	private int pageNo = 1;
	/**
	 * Set from element 0 of the parsed news response.
	 */
	private boolean next = false;
	/**
	 * Preference key whose stored value shows that the shortcut check has already been scheduled
	 * once.
	 */
	public static final String cutflag = "CUT_FLAG";
	/**
	 * Category id shared by the banner URL, the news URL and the search intent extra; changing it
	 * moves all three at once.
	 */
	private int typeid = 30617;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mDoubleClickExitHelper = new DoubleClickExitHelper(this);
		mQueue = MainApplication.queue;
		// Private preferences file; a missing "uid" reads as -1, which the code treats as logged
		// out.
		preferences = getSharedPreferences("matchmanassist",
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		newsList = new ArrayList<NewsRaiders>();
		window = View.inflate(this, R.layout.popubwindow, null);
		btn_logon = (RelativeLayout) window.findViewById(R.id.pop_logon);
		iv_line = (ImageView) window.findViewById(R.id.iv_line);
		// Popup width is two fifths of the screen width, e.g. 1080 px wide gives 1080 * 2 / 5 =
		// 432 px; height wraps its content.
		pop = new PopupWindow(window, getResources().getDisplayMetrics().widthPixels * 2 / 5, FrameLayout.LayoutParams.WRAP_CONTENT, false);
		pop.setOutsideTouchable(true);
		// A background drawable is what lets a PopupWindow react to outside touches and dismiss
		// itself; without one, outside taps are not handled on older platform versions.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		// 当弹出键盘时，布局不会变形
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The receiver is registered before any view logic so a login broadcast arriving later can
		// reveal the logout entry.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		mLoginreceive = new resultLoginReceive();
		IntentFilter filter = new IntentFilter();
		filter.addAction(loginAction);
		localBroadcastManager.registerReceiver(mLoginreceive, filter);
		// 检测版本更新
		UpdateManager.getUpdateManager().checkAppUpdate(this, false, getString(R.string.updateurl));

		// Order matters: initView looks up the views that initListener attaches handlers to, so
		// swapping them would hit null fields.
		initView();
		initListener();
		initAllItems();
		// Shows the logout divider and entry only for a stored uid; the logout click writes -1
		// back and hides them again.
		if (preferences.getInt("uid", -1) != -1) {
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		} else {
			iv_line.setVisibility(View.GONE);
			btn_logon.setVisibility(View.GONE);
		}
		// Shortcut creation and the startup ad are both started here on their own threads; the UI
		// parts return through messageHandler.
		getAddShortCut();
		newAdvertisement();
		// 添加数据
		new GetNewsDataTask().execute();
		// 系统提示
		showFeedBackNotifi(this);
		//百度推广
		initBTGG();
	}

	/**
	 * 设置小图片
	 */
	private void newAdvertisementtwo() {
		// Waits 7 seconds on a plain thread, then posts a mission; MainApplication.optionAdtwo is
		// read only when that mission runs on the main looper, not when the thread starts.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(7000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Message msg = Message.obtain();
				msg.obj = new MessageHandler.HandlerMission() {
					@Override
					public void exec() {
						getAdvertisementlittle(MainApplication.optionAdtwo);
					}
				};
				messageHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 头像广告设置
	 */
	private void getAdvertisementlittle(Object option) {
		// The close button listener is attached even when option is null, so the small ad layout
		// can still be dismissed if it was shown.
		final RelativeLayout rel_little = (RelativeLayout) findViewById(R.id.rel_little);
		final ImageView img_adver = (ImageView) findViewById(R.id.adver_little);
		Button close = (Button) findViewById(R.id.closetwo);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rel_little.setVisibility(View.GONE);
			}
		});
		// option must be an Object[] holding an Integer status at index 0 and an AdverData at
		// index 1; a null option skips loading, leaving status at its previous value.
		if (option != null) {
			littleStatus = (Integer) ((Object[]) option)[0];
			littleAddata = (AdverData) ((Object[]) option)[1];
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
					// Uses a fresh ImageLoader on the shared queue; the ad layout becomes visible
					// only in onResponse, and load errors are silently ignored so nothing is
					// shown.
					ImageLoader imageLoader = new ImageLoader(mQueue, new BitmapCache());
					imageLoader.get(littleAddata.getLitpic(), new ImageLoader.ImageListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}
						@Override
						public void onResponse(
								ImageLoader.ImageContainer response,
								boolean isImmediate) {
							img_adver.setImageBitmap(response.getBitmap());
							img_adver.setVisibility(View.VISIBLE);
							rel_little.setVisibility(View.VISIBLE);
						}
					});
				}
			};
			messageHandler.sendMessage(message);
		}
		// Click logs an analytics event, then acts on littleStatus: 1 opens the article detail
		// with aid, title and litpic, 2 starts DownloadServices with the AdverData if the network
		// is up; the layout is hidden in every case.
		img_adver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this, "miraclewarmassist01");
				if (littleStatus == 1) {
					// 跳转到新闻详情
					Intent intent = new Intent(MainPage.this,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("aid", littleAddata.getAid());
					bundle.putString("title", littleAddata.getName());
					bundle.putString("litpic", littleAddata.getLitpic());
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (littleStatus == 2) {
					if (NetTool.isConnecting(MainPage.this)) {
						Intent regIntent = new Intent(MainPage.this,DownloadServices.class);
						regIntent.putExtra("addata", littleAddata);
						startService(regIntent);
					} else {
						Toast.makeText(MainPage.this, "无法下载,请检查网络是否正常!", Toast.LENGTH_LONG).show();
					}
				}
				rel_little.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 根据手机厂商制定不同的百度广告位
	 */
	private void initBTGG() {
		// A manufacturer string match puts the banner directly into this activity; every other
		// device starts BTGGservice instead, which onKeyDown stops again.
		if (Build.MANUFACTURER.contains("Xiaomi")) {
			initBaiduApp();
		} else {
			startService(new Intent(MainPage.this, BTGGservice.class));
		}
	}

	/**
	 * 处理百度广告
	 */
	private void initBaiduApp() {
		// Creates a banner only when none exists or the current one is GONE, so repeated calls do
		// not stack several banners in the content view.
		if (mBaiduBanner_Image == null || mBaiduBanner_Image.getVisibility() == View.GONE) {
			lytp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Anchors the added banner at the bottom centre of the activity's content frame.
			lytp.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM;
			mBaiduBanner_Image = new BaiduBanner(MainPage.this);
			mBaiduBanner_Image.setBannerType(BannerType.IMAGE_ONLY);
			this.addContentView(mBaiduBanner_Image, lytp);
		}
	}

	/**
	 * 添加广告设置
	 */
	private void newAdvertisement() {
		// The thread adds no delay; it only hops to the main looper, where
		// MainApplication.optionAd is read when the mission executes.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				msg.obj = new MessageHandler.HandlerMission() {
					@Override
					public void exec() {
						getAdvertisement(MainApplication.optionAd);
					}
				};
				messageHandler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * 设置广告位置
	 */
	private void setAdvertisement() {
		Intent intent = new Intent(this, FXservice.class);
		startService(intent);
	}

	/**
	 * 获取广告成功信息
	 * 
	 * @param option
	 */
	private void getAdvertisement(Object option) {
		// Looks up the full-screen ad views each call and rewires their listeners; close also
		// cancels the countdown so it cannot fire after a manual close.
		final RelativeLayout adverLay = (RelativeLayout) findViewById(R.id.adver_layout);
		final ImageView adver_img = (ImageView) findViewById(R.id.adver_img);
		final Button adver_close = (Button) findViewById(R.id.adver_close);
		adver_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adverLay.setVisibility(View.GONE);
				myDowntimer.cancel();
			}
		});
		// Same option contract as the small ad: Integer status at index 0, AdverData at index 1.
		if (option != null) {
			status = (Integer) ((Object[]) option)[0];
			addata = (AdverData) ((Object[]) option)[1];
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
					ImageLoader imageLoader = new ImageLoader(mQueue, new BitmapCache());
					// On a successful image load the ad is shown with the fanzhuan animation; the
					// close button appears only after a further 1.5 s, posted back through
					// messageHandler from a short-lived thread.
					imageLoader.get(addata.getLitpic(), new ImageLoader.ImageListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
						}

						@Override
						public void onResponse(ImageLoader.ImageContainer response,boolean isImmediate) {
							adver_img.setImageBitmap(response.getBitmap());
							adver_img.setVisibility(View.VISIBLE);
							adverLay.setVisibility(View.VISIBLE);
							AnimationUtil.loadanim2(adver_img,getApplicationContext(), R.anim.fanzhuan);
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										Thread.sleep(1500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									Message message = Message.obtain();
									message.obj = new MessageHandler.HandlerMission() {
										@Override
										public void exec() {
											adver_close.setVisibility(View.VISIBLE);
										}
									};
									messageHandler.sendMessage(message);
								}
							}).start();
						}
					});
				}
			};
			messageHandler.sendMessage(message);
			// Runs 7000 ms with 1000 ms ticks that do nothing; at the end it hides the ad layout
			// whether or not the image ever loaded.
			myDowntimer = new CountDownTimer(7000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
				}
				@Override
				public void onFinish() {
					adverLay.setVisibility(View.GONE);
				}
			}.start();
		}
		// Clicking the image cancels the countdown first, then routes by status like the small ad;
		// the download path logs a second analytics event before starting the service.
		adver_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this, "spendboneassist009");
				myDowntimer.cancel();
				if (status == 1) {
					// 跳转到新闻详情
					Intent intent = new Intent(MainPage.this,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("aid", addata.getAid());
					bundle.putString("title", addata.getName());
					bundle.putString("litpic", addata.getLitpic());
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (status == 2) {
					if (NetTool.isConnecting(MainPage.this)) {
						MobclickAgent.onEvent(MainPage.this,"spendboneassist010");
						Intent regIntent = new Intent(MainPage.this,
								DownloadServices.class);
						regIntent.putExtra("addata", addata);
						startService(regIntent);
					} else {
						Toast.makeText(MainPage.this, "无法下载,请检查网络是否正常!", Toast.LENGTH_LONG).show();
					}
				}
				adverLay.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// The pager, radio group and news list found here are used later by initData and
		// GetNewsDataTask.
		pager = (AutoScrollViewPager) findViewById(R.id.tuijian_pager);
		mGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		newsListView = (DropDownListView) findViewById(R.id.listview_main);
		tvVideoMore = (RelativeLayout) findViewById(R.id.lin_ship);
		lin_news = (RelativeLayout) findViewById(R.id.lin_news);
		tvgonlMore = (RelativeLayout) findViewById(R.id.lin_exper);
		tvRadisMore = (RelativeLayout) findViewById(R.id.tvrediasMore);
		lin_libao = (RelativeLayout) findViewById(R.id.lin_libao);
		btnMode = (ImageView) findViewById(R.id.btn_mode);
		btn_search = (ImageView) findViewById(R.id.btn_search);
		layout_sdjq = (RelativeLayout) findViewById(R.id.layout_sdjq);
		layout_clgz = (RelativeLayout) findViewById(R.id.layout_clgz);
		layout_gldq = (RelativeLayout) findViewById(R.id.layout_gldq);
		layout_dzjq = (RelativeLayout) findViewById(R.id.layout_dzjq);
		// Found in the popup window's layout, not the activity's, because the feedback badge is
		// anchored to the icon inside the popup.
		iv_fb = (ImageView) window.findViewById(R.id.img_fb);
		game_tuij = (TextView) findViewById(R.id.game_tuij);
		// 如果是联想渠道，则显示智能推荐
		if (StringUtils.getMetaValue
				(this, "UMENG_CHANNEL") != null) {
			if (StringUtils.getMetaValue(this, "UMENG_CHANNEL").equals(
					"lenovo")) {
				game_tuij.setVisibility(View.VISIBLE);
				game_tuij.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MainPage.this,
								PhoneassistCollection.class);
						startActivity(intent);
					}
				});
			}
		}
	}

	/***
	 * 设置监听事件
	 */
	private void initListener() {
		// Toggles the popup under the mode button; opening it also hides the reply-count badge on
		// that button if it is showing.
		btnMode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop.isShowing()) {
					pop.dismiss();
				} else {
					// Drops the popup below the button shifted 20 px to the right.
					pop.showAsDropDown(v, 20, 0);
				}
				if (modeBadge != null && modeBadge.isShown())
					modeBadge.hide();
			}
		});

		btn_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainPage.this, SearchPage.class);
				// SearchPage receives the shared category id plus a "type" extra naming which key
				// to filter by.
				intent.putExtra("typeid", typeid);
				intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});

		window.findViewById(R.id.pop_mygift).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// My-gifts needs a logged-in uid; without one the user is sent to the
						// login screen instead.
						if (preferences.getInt("uid", -1) != -1) {
							startActivity(new Intent(MainPage.this,
									MyGiftActivity.class));
						} else {
							startActivity(new Intent(MainPage.this,
									LoginActivity.class));
						}
					}
				});

		window.findViewById(R.id.pop_collect).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainPage.this,
								CollectListPage.class));
					}
				});

		window.findViewById(R.id.pop_share).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Plain-text share through the system chooser with a fixed subject and
						// message.
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
						intent.putExtra(Intent.EXTRA_TEXT,
								"我在助手站（assistsite.example）发现了火柴人联盟攻略助手，觉得很好，推荐一下！http://www.assistsite.example/games/hcrlm/zhushou.html");
						startActivity(Intent.createChooser(intent, "火柴人联盟攻略助手"));
					}
				});

		window.findViewById(R.id.pop_feedback).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opening feedback clears the popup's reply badge so the count is not
						// shown again after reading.
						if (badge != null && badge.isShown())
							badge.hide();
						startActivity(new Intent(MainPage.this,
								FeedBackActivity.class));
					}
				});

		window.findViewById(R.id.pop_update).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes true here versus false at startup, separating a user-started
						// update check from the silent one in onCreate.
						pop.dismiss();
						UpdateManager.getUpdateManager().checkAppUpdate(
								MainPage.this, true,getString(R.string.updateurl));
					}
				});

		window.findViewById(R.id.pop_about).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainPage.this, AboutActivity.class));
					}
				});

		window.findViewById(R.id.pop_logon).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Logout resets uid to -1 and clears userName with a synchronous commit,
						// so the onCreate check sees the logged-out state on the next launch.
						editor.putInt("uid", -1);
						editor.putString("userName", "");
						editor.commit();
						iv_line.setVisibility(View.GONE);
						btn_logon.setVisibility(View.GONE);
						Toast.makeText(MainPage.this, "您已退出登录", Toast.LENGTH_LONG)
								.show();
						pop.dismiss();
					}
				});

		// Each tile below logs its own analytics event id before opening its page, so event ids
		// must stay unique per tile.
		layout_sdjq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this, "matchmanassist001");
				Intent intent = new Intent(MainPage.this, ZhuangbeixionPage.class);
				startActivity(intent);
			}
		});

		layout_clgz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this, "matchmanassist002");
				Intent intent = new Intent(MainPage.this, YingxionPage.class);
				intent.putExtra("title", "关卡单刷");
				startActivity(intent);
			}
		});

		layout_gldq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this, "matchmanassist003");
				Intent intent = new Intent(MainPage.this, ZhuDuiPage.class);
				// ZhuDuiPage is opened from two tiles that differ only in the "flage" value (5
				// here, 4 for the data tile) and the title.
				intent.putExtra("flage", 5);
				intent.putExtra("title", "组队副本");
				startActivity(intent);
			}
		});

		layout_dzjq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainPage.this,"matchmanassist004");
				Intent intent = new Intent(MainPage.this,SpecicalRaiderPage.class);
				// Unlike the other list pages, typeid is sent here as a ready-made query fragment
				// string rather than an int.
				intent.putExtra("typeid", "typeid=30880");
				intent.putExtra("title", "角色攻略");
				startActivity(intent);
			}
		});

		lin_news.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Navigation runs inside the animation callback, so the new page opens after
				// ButtonClickAnimationUtil has played the click animation on this view.
				ButtonClickAnimationUtil.animateClickView(view,
						new ButtonClickAnimationUtil.ClickAnimation() {
							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(MainPage.this,"matchmanassist005");
								Intent intent = new Intent(MainPage.this,NewsListPage.class);
								intent.putExtra("typeid", 30621);
								intent.putExtra("title", "新闻");
								intent.putExtra("type", "typeid");
								startActivity(intent);
							}
						});
			}
		});

		tvRadisMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ButtonClickAnimationUtil.animateClickView(view,
						new ButtonClickAnimationUtil.ClickAnimation() {
							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(MainPage.this,"matchmanassist006");
								Intent intent = new Intent(MainPage.this,NewsListPage.class);
								intent.putExtra("typeid", 30623);
								intent.putExtra("type", "typeid");
								intent.putExtra("title", "攻略");
								startActivity(intent);
							}
						});

			}
		});

		tvgonlMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ButtonClickAnimationUtil.animateClickView(view,
						new ButtonClickAnimationUtil.ClickAnimation() {
							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(MainPage.this,"matchmanassist007");
								Intent intent = new Intent(MainPage.this,ZhuDuiPage.class);
								intent.putExtra("flage", 4);
								intent.putExtra("title", "资料");
								startActivity(intent);
							}
						});
			}
		});

		tvVideoMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ButtonClickAnimationUtil.animateClickView(view, new ButtonClickAnimationUtil.ClickAnimation() {
						@Override
						public void onClick(View v) {
							MobclickAgent.onEvent(MainPage.this, "matchmanassist008");
							Intent intent = new Intent(MainPage.this, VideoListPage.class);
							intent.putExtra("sid", 30625);
							intent.putExtra("title", "视频");
							startActivity(intent);
						}
					});
			}
		});

		lin_libao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ButtonClickAnimationUtil.animateClickView(view,
						new ButtonClickAnimationUtil.ClickAnimation() {
							@Override
							public void onClick(View v) {
								MobclickAgent.onEvent(MainPage.this,"matchmanassist009");
								startActivity(new Intent(MainPage.this, NewGiftPage.class));
							}
						});
			}
		});
	}

	/**
	 * 获取数据
	 */
	private void initAllItems() {
		// Requests page 1 with pageSize=4 for the banner, matching the four radio indicators
		// handled in initData.
		String bannerUrl = "http://zhushouapi.assistsite.example/index.php?m=Article&a=lists&page=1" + "&typeid=" + typeid
				+ "&flag=f,p,l&pageSize=4";
		JsonObjectRequest jrequest = new JsonObjectRequest(
				Request.Method.GET, bannerUrl, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Replaces bannerList on Volley's delivery; initData runs only if the
						// parsed list is non-null and non-empty, otherwise the pager stays without
						// an adapter.
						bannerList = NetAddress.getBannerData(response);
						Message msg = Message.obtain();
						msg.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								if (bannerList != null
										&& bannerList.size() > 0) {
									initData();
								}
							}
						};
						messageHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = Message.obtain();
						msg.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								ToastUtils
										.show(MainPage.this, "网络连接失败，请检查网络是否正常");
							}
						};
						messageHandler.sendMessage(msg);
					}
				}) {
			@Override
			public RetryPolicy getRetryPolicy() {
				// 设置链接超时
				return new DefaultRetryPolicy(2000, 10, 1.0f);
			}
		};
		// Lets Volley serve a cached response for the same URL, so the banner can appear from
		// cache.
		jrequest.setShouldCache(true);
		mQueue.add(jrequest);
	}

	/**
	 * 数据初始化
	 */
	private void initData() {
		// Configures the auto-scrolling banner; the adapter loops infinitely, so pager positions
		// grow past the list size.
		pager.startAutoScroll();
		pager.setAdapter(new ImagePagerAdapter(MainPage.this, bannerList)
				.setInfiniteLoop(true));
		pager.setInterval(5000);
		pager.setStopScrollWhenTouch(true);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			public void onPageSelected(int position) {
				// Maps a looped position back to an indicator: with 4 banners, position 9 gives 9
				// % 4 = 1, plus 1 = 2, so radio1 is checked; results above 4 match no case and
				// leave the selection as is.
				switch (position % ListUtils.getSize(bannerList) + 1) {
				case 1:
					mGroup.check(R.id.radio0);
					break;
				case 2:
					mGroup.check(R.id.radio1);
					break;
				case 3:
					mGroup.check(R.id.radio2);
					break;
				case 4:
					mGroup.check(R.id.radio3);
					break;
				}
			}
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * 新闻数据提交
	 */
	private class GetNewsDataTask extends
			AsyncTask<Void, Void, List<NewsRaiders>> {
		/**
		 * Only builds and enqueues the Volley request; it returns the newsList field at once, and
		 * the list view is filled later when the response arrives.
		 */
		protected List<NewsRaiders> doInBackground(Void... params) {
			// 新闻
			String raidersURL = "http://zhushouapi.assistsite.example/index.php?m=Article&a=lists" + 
									"&pageSize=20" + 
									"&page=" + pageNo + 
									"&typeid=" + typeid ;
			JsonObjectRequest jrequest = new JsonObjectRequest(
					Request.Method.GET, raidersURL, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// The parsed result is an array with the next flag as a Boolean at
							// index 0 and the article list at index 1.
							final Object[] object = NetAddress.getNewsRaidersData(response);
							next = (Boolean) object[0];
							Message msg = Message.obtain();
							msg.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									//获取数据
									List<NewsRaiders> list = (List<NewsRaiders>) object[1];
									// Each response installs a new adapter over the list view,
									// replacing whatever list was shown before.
									MyNewsAdapter newsAdapter = new MyNewsAdapter(MainPage.this, list, newsListView);
									newsListView.setAdapter(newsAdapter);
								}
							};
							messageHandler.sendMessage(msg);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message msg = Message.obtain();
							msg.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									ToastUtils.show(MainPage.this, "请检查网络是否连接正常");
								}
							};
							messageHandler.sendMessage(msg);
						}
					}) {
				@Override
				public RetryPolicy getRetryPolicy() {
					// 设置链接超时
					return new DefaultRetryPolicy(2000, 10, 1.0f);
				}
			};
			jrequest.setShouldCache(true);
			mQueue.add(jrequest);
			return newsList;
		}
	}

	/**
	 * 加入到快捷方式中
	 */
	private void getAddShortCut() {
		// The flag is stored before the worker starts, so the check is scheduled only on the first
		// launch where the stored value still equals the default.
		String flagString = preferences.getString(cutflag, "");
		if ("".equals(flagString)) {
			preferences.edit().putString(cutflag, "matchmanassist").commit();
			// 添加快捷图标
			new Thread() {
				@Override
				public void run() {
					try {
						// Waits 3 s on a background thread, then queries the launcher off the main
						// thread; the result reaches the main looper through the flag field.
						sleep(3000);
					} catch (InterruptedException e) {
						LogUtil.error(e);
					}
					flag = IfaddShortCut();
					Message message = Message.obtain();
					message.obj = new MessageHandler.HandlerMission() {
						@Override
						public void exec() {
							if (!flag) {
								addShortCut();
							}
						}
					};
					messageHandler.sendMessage(message);
				}
			}.start();
		}
	}

	/**
	 * 存在快捷方式中
	 */
	public boolean IfaddShortCut() {
		boolean isInstallShortcut = false;
		final ContentResolver cr = getContentResolver();
		String AUTHORITY;
		// Picks the launcher settings authority by platform level: below FROYO the older launcher,
		// otherwise launcher2.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			AUTHORITY = "com.android.launcher.settings";
		} else {
			AUTHORITY = "com.android.launcher2.settings";
		}
		final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY+ "/favorites?notify=true");
		// Looks for a favorites row whose title equals the app name; any match counts as an
		// installed shortcut.
		Cursor cursor = cr.query(CONTENT_URI, new String[] { "title","iconResource" }, "title=?",new String[] { getString(R.string.app_name) }, null);
		// 已有该快捷方式则无需再次创建
		if (cursor != null && cursor.getCount() > 0) {
			isInstallShortcut = true;
		}
		// The cursor is closed after counting; a null cursor, for example when the provider is
		// absent, yields false.
		if (cursor != null) {
			cursor.close();
		}
		return isInstallShortcut;
	}

	/**
	 * 建立快捷方式
	 */
	public void addShortCut() {
		// Sent as a broadcast with the launcher's install-shortcut action, so the launcher decides
		// whether to add it.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		// 快捷方式的标题
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getResources().getString(R.string.app_name));
		Intent.ShortcutIconResource iconRes;
		// 快捷方式的图标
		if (StringUtils.getMetaValue(this, "UMENG_CHANNEL") != null) {
			if (StringUtils.getMetaValue(this, "UMENG_CHANNEL").equals("")) {
				iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon_anzhi);
			} else {
				iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.icon);
			}
		} else {
			iconRes = Intent.ShortcutIconResource.fromContext(getApplicationContext(),R.drawable.icon);
		}
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		// 是否允许重复创建
		shortcut.putExtra("duplicate", false);
		// 设置响应的Intent
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		// The shortcut launches StartPage as a launcher entry, resetting the task if needed rather
		// than opening this activity directly.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setClass(this, StartPage.class);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, mainIntent);
		// 发送广播
		sendBroadcast(shortcut);
	}

	/**
	 * 双击退出提示
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press stops BTGGservice before the double-click helper decides whether this
		// press exits; its return value decides whether the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopService(new Intent(this, BTGGservice.class));
			return mDoubleClickExitHelper.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Shuts down the ad SDK, then stores the image cache to the database under "IMAGE_CACHE"
		// before unregistering the login receiver.
		AppUnionSDK.getInstance(MainPage.this).quitSdk();
		MainApplication.IMAGE_CACHE.saveDataToDb(MainPage.this, "IMAGE_CACHE");
		localBroadcastManager.unregisterReceiver(mLoginreceive);
		// Set last, once the activity is being destroyed.
		interceptFlag = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume here pair with the page end and pause calls in onPause for the
		// analytics session.
		MobclickAgent.onPageStart("MainPage");
		MobclickAgent.onResume(MainPage.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainPage");
		MobclickAgent.onPause(MainPage.this);
	}

	/**
	 * 关闭状态栏
	 */
	public static void collapseStatusBar(Context context) {
		try {
			// Reaches the status bar service by its name and calls its collapse method through
			// reflection, since no public API is used for it.
			Object statusBarManager = context.getSystemService("statusbar");

			Method collapse;

			// Up to JELLY_BEAN the method is named collapse; later levels use collapsePanels.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
				collapse = statusBarManager.getClass().getMethod("collapse");
			} else {
				collapse = statusBarManager.getClass().getMethod("collapsePanels");
			}
			collapse.invoke(statusBarManager);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置反馈消息
	 */
	private void showFeedBackNotifi(final Context context) {
		// Syncs the default feedback conversation; only replies from the developer side trigger
		// the badges.
		FeedbackAgent agent = new FeedbackAgent(context);
		Conversation defaultConversation = agent.getDefaultConversation();
		defaultConversation.sync(new Conversation.SyncListener() {
			
			//发送消息
			@Override
			public void onSendUserReply(List<Reply> replies) {
				
			}
			
			//接收消息
			@Override
			public void onReceiveDevReply(List<DevReply> replies) {
				// Shows the reply count twice: on the mode button and on the feedback icon inside
				// the popup, both red at position 1.
				if (replies != null && replies.size() > 0) {
					int num = replies.size();
					if (num > 0) {
						// 给客户弹出提醒
						modeBadge = new BadgeView(context, btnMode);
						modeBadge.setText(num + "");
						modeBadge.setBadgePosition(1);
						modeBadge.setBadgeBackgroundColor(Color.RED);
						modeBadge.show();
						badge = new BadgeView(context, iv_fb);
						badge.setText(num + "");
						badge.setBadgePosition(1);
						badge.setBadgeBackgroundColor(Color.RED);
						badge.show();
					}
				}
			}
		});
	}

	/**
	 * session登录成功广播接收
	 * 
	 */
	class resultLoginReceive extends BroadcastReceiver {
		/**
		 * Filtered on loginAction and registered through LocalBroadcastManager, so only in-process
		 * broadcasts with that action reach it.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// Triggered by the local cn.lorvaria.LOGIN broadcast. It shows the same logout entry
			// that onCreate hides when uid is -1.
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		}
	}
}
