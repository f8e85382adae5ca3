/*
 * Shows the bid records for one loan in a list. onCreate sets the layout, reads the stored screen
 * width to pick text sizes, creates a loading dialog, and then starts a background thread that
 * runs RecordLoader. RecordLoader and RecordHandler reach the activity's state only through the
 * static accessors: baseId, url, the shared records list, the handler and the loading dialog.
 * setupList is exposed statically so that code outside the class can attach the adapter to that
 * same records list.
 */
package com.android.beikejinfu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.android.beikejinfu.domain.InvestRecord;
import com.android.beikejinfu.lib.ui.TitleView;

import java.util.ArrayList;

import unnamed.RecordLoader;
import unnamed.RecordBackListener;
import unnamed.RecordHandler;
import unnamed.InvestRecordAdapter;
import unnamed.DialogHelper;

public class InvestRecordActivity extends BaseActivity {
	private static final String TAG = "InvestRecordActivity";

	private AlertDialog loadingDialog;
	private long baseId;

	/**
	 * 投标列表
	 */
	private ArrayList<InvestRecord> records = new ArrayList<InvestRecord>();
	/**
	 * 投标记录
	 */
	private ListView listView;
	/**
	 * Stays null until setupList runs, and setupList replaces it with a new adapter on every call.
	 */
	private InvestRecordAdapter adapter = null;

	/**
	 * Only the narrow-screen branch in initViews changes this, lowering it to 16; listTextSize is
	 * the value later handed to the adapter.
	 */
	private float titleTextSize = 18.0f;
	private float listTextSize = 12.0f;

	/** 标题导航条 */
	private TitleView titleView;

	// 列表加载进度，页数
	private int page;
	private String url;

	private Thread loadThread;

	/**
	 * Created when the field is initialised, so it exists before startLoad launches the thread
	 * that fetches it through getHandler.
	 */
	private RecordHandler handler = new RecordHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.invest_record);
		initConfig();
		initViews();
		startLoad();
	}

	private void initConfig() {
		this.page = 1;
		url = "https://www.lending.example/api/tenderLog.html";
		Log.d(TAG, "Get Local Url " );
	}

	private void initViews() {
		initTitle();
		this.listView = (ListView) this.findViewById(R.id.list);
		// 获取屏幕宽度
		String info = this.getApp().getUserConfig().getValue("screenWidth");
		// Integer.parseInt throws NumberFormatException if the stored value is missing or is not a
		// number.
		int screenWidth = Integer.parseInt(info);
		// For example, a width of 480 sets the invest1 header to 20sp and keeps the title at 16
		// and the list at 12, while a width of 720 leaves the defaults of 18 and 12.
		if (screenWidth <= 500) {
			((TextView) this.findViewById(R.id.invest1)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
			this.titleTextSize = 16.0f;
			this.listTextSize = 12.0f;
		}
		this.loadingDialog = DialogHelper.createLoadingDialog(this);
	}

	private void initTitle() {
		this.titleView = (TitleView) this.findViewById(R.id.title_view);
		this.titleView.setTitle(R.string.invest_record);
		this.titleView.setTitleColor();
		this.titleView.setLeftButton(R.id.bt_with_back, new RecordBackListener(this));
	}

	/**
	 * 投标记录加载后的处理
	 * 
	 */
	public static void setupList(InvestRecordActivity self) {
		self.setupList();
	}

	private void setupList() {
		adapter = new InvestRecordAdapter(this, R.layout.invest_record_item,
				this.records, this.listTextSize);
		// The header is added before setAdapter, which older ListView versions require; each
		// further call to setupList adds another header row.
		listView.addHeaderView(this.getLayoutInflater().inflate(
				R.layout.invest_record_head, null));
		this.listView.setAdapter(adapter);
	}

	Runnable loadTask = new RecordLoader(this);

	private void startLoad() {
		// getExtras() is null when the intent carries no extras, which would throw here, and a
		// missing "baseId" yields 0L; it must be read before the thread starts because the loader
		// reads it through getBaseId.
		this.baseId = this.getIntent().getExtras().getLong("baseId");
		this.loadThread = new Thread(this.loadTask);
		this.loadThread.start();
	}

	public static long getBaseId(InvestRecordActivity self){
		return self.baseId;
	}
	public static RecordHandler getHandler(InvestRecordActivity self){
		return self.handler;
	}

	
	public static String getUrl(InvestRecordActivity self){
		return self.url;
	}

	
	/**
	 * Returns the live list as a raw type, so anything the loader adds is what the adapter built
	 * in setupList displays.
	 */
	public static ArrayList getRecords(InvestRecordActivity self){
		return self.records;
	}
	
	public static AlertDialog getLoadingDialog(InvestRecordActivity self){
		return self.loadingDialog;
	}
}
