/*
 * Investment screen for a single loan. It reads a LoanItem from the loanItemDetail extra and shows
 * its limits, step, rate and term. The user types an amount and picks HongBao entries from a list,
 * and the investment is submitted through InvestTask after local validation. Loading and
 * submitting run in LoadLoanTask, LoadHongBaoTask and InvestTask. The amount watcher and the item
 * toggle listener live in separate classes. All of these reach the activity's private state
 * through the static accessors. Every onResume reloads the HongBao list and the loan.
 */
package com.android.beikejinfu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.beikejinfu.domain.HongBao;
import com.android.beikejinfu.lib.ui.TitleView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvestHelper;
import unnamed.DialogHelper;
import unnamed.LoanItem;
import unnamed.MoneyFormatter;
import unnamed.HongBaoAdapter2;
import unnamed.InvestViewHolder;
import unnamed.InvestException;
import unnamed.AmountTextWatcher;
import unnamed.InvestBackListener;
import unnamed.InvestTask;
import unnamed.LoadHongBaoTask;
import unnamed.ToggleCheckedListener;
import unnamed.LoadLoanTask;

public class InvestActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private TitleView titleView;

    private TextView minLimitText;
    private TextView stepText;
    private TextView maxLimitText;
    
    @ViewInject(R.id.amount_edit)
    private EditText amountEdit;
    
    @ViewInject(R.id.invest_button)
    private TextView investButton;
    
    @ViewInject(R.id.account_balance)
    private TextView balanceText;
    
    @ViewInject(R.id.windfall_rate)
    private TextView rateText;
    @ViewInject(R.id.windfall_term)
    private TextView termText;
    
    /**
     * inputAmount is the amount parsed when a list item is clicked, and selectedIndex is the
     * clicked position; both are read back through the accessors.
     */
    private double inputAmount;
    private int selectedIndex;
    private long loanId;
    
    private List<HongBao> hongBaoList = new ArrayList<HongBao>();
    private List<String> itemNames = new ArrayList<String>();
    private LoanItem loanItem;
    /**
     * Starts at 0 and is changed from outside through setAmount.
     */
    private double amount = 0;
    private ListView listView = null;
    /**
     * Stays null until setListAdapter is called; the list itself is found in initViews.
     */
    private HongBaoAdapter2 listAdapter = null;

    public static TextView getMaxLimitText(InvestActivity activity) {
        return activity.maxLimitText;
    }

    public static EditText getAmountEdit(InvestActivity activity) {
        return activity.amountEdit;
    }

    public static TextView getInvestButton(InvestActivity activity) {
        return activity.investButton;
    }

    public static TextView getBalanceText(InvestActivity activity) {
        return activity.balanceText;
    }

    public static double getInputAmount(InvestActivity activity) {
        return activity.inputAmount;
    }

    public static List getHongBaoList(InvestActivity activity) {
        return activity.hongBaoList;
    }

    public static List getItemNames(InvestActivity activity) {
        return activity.itemNames;
    }

    public static void setAmount(InvestActivity activity, double amount) {
        activity.amount = amount;
    }

    public static double getAmount(InvestActivity activity) {
        return activity.amount;
    }

    public static int getSelectedIndex(InvestActivity activity) {
        return activity.selectedIndex;
    }

    public static long getLoanId(InvestActivity activity) {
        return activity.loanId;
    }

    public static ListView getListView(InvestActivity activity) {
        return activity.listView;
    }

    public static void setListAdapter(InvestActivity activity, HongBaoAdapter2 listAdapter) {
        activity.listAdapter = listAdapter;
    }

    public static HongBaoAdapter2 getListAdapter(InvestActivity activity) {
        return activity.listAdapter;
    }

    InvestHelper helper = new InvestHelper(this);

    private TextWatcher amountWatcher = new AmountTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loan_detail);
        // Injection must run before initViews, which attaches the text watcher to the injected
        // amount edit. loanItem is read afterwards, and showLoanDetail needs both the views and
        // the item.
        ViewUtils.inject(this);
        // 初始化视图
        initViews();
        this.loanItem = ((LoanItem) getIntent().getSerializableExtra("loanItemDetail"));
        this.loanId = this.loanItem.getId();
        showLoanDetail();
    }

    @OnClick(value={R.id.invest_button, R.id.btn_login_submit, R.id.btn_recharge})
    private void clickListenerBtn(View v) {
        switch (v.getId()) {
        case R.id.btn_login_submit:
            invest();
            break;
        case R.id.btn_recharge:
            Intent intent = new Intent(this, RechargeActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    /**
     * An empty minimum leaves the minimum text unset. A minimum of 0 shows 无限制, and any other
     * minimum shows its value plus 元. The step text is shown only when the maximum limit is not
     * empty.
     */
    private void showLoanDetail() {
        if (!"".equals(this.loanItem.getMinLimit()))
            this.minLimitText.setText(Integer.parseInt(this.loanItem.getMinLimit()) == 0 ? "无限制" : this.loanItem.getMinLimit() + "元");
        if (!"".equals(this.loanItem.getMaxLimit())) {
            this.stepText.setText(this.loanItem.getStep() + "元");
        }
        this.rateText.setText(this.loanItem.getRate());
        this.termText.setText(String.valueOf(this.loanItem.getTerm()));
    }

    private void setupTitleBar() {
		titleView = (TitleView) findViewById(R.id.title_bar);
		titleView.setTitle(R.string.invest_demand);
		titleView.setTitleColor();
		titleView.setTitleBackgroundColor(getResources().getColor(R.color.red), 255);
		titleView.setLeftButton(R.id.text_back, new InvestBackListener(this));
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadHongBaoList();
        // Runs on the default AsyncTask executor, unlike the cached executor used by the other
        // tasks.
        new LoadLoanTask(this).execute(new Void[0]);
    }

    private void initViews() {
        // 标题栏
        setupTitleBar();
        
        minLimitText = (TextView) findViewById(R.id.min_limit);
        stepText = (TextView) findViewById(R.id.step);
        maxLimitText = (TextView) findViewById(R.id.remain_amount);
        this.listView = ((ListView) findViewById(R.id.hongbao_listview));
        this.listView.setOnItemClickListener(this);
        
        this.amountEdit.addTextChangedListener(this.amountWatcher);
    }

    private void invest() {
        try {
            validateAmount();
        } catch (InvestException e) {
            showError(e.getMessage());
            return;
        }
        // Reached only when validateAmount threw nothing; the task runs on the app's cached
        // executor.
        new InvestTask(this).executeOnExecutor(getApp().getCachedExecutor(), new Void[] { null });
    }

    /**
     * Checks run in order: the MoneyFormatter format check, multiple of step, minimum, then
     * maximum. A limit of 0 or less means no bound. With step 100, an amount of 250 fails because
     * 250 % 100 is 50, and 300 fails against a minimum of 500. Any unparsable number, whether
     * limit, step or amount, becomes the same 金额输入有误 message.
     */
    private void validateAmount() throws InvestException {
        try {
            int minLimit = Integer.parseInt(this.loanItem.getMinLimit());
            int maxLimit = Integer.parseInt(this.loanItem.getMaxLimit());
            MoneyFormatter.checkFormat(this.amountEdit.getText().toString());
            // Parsed as a long, so a decimal amount throws NumberFormatException and is reported
            // as bad input.
            long amount = Long.parseLong(this.amountEdit.getText().toString());
            String step = this.loanItem.getStep();
            if (amount % Integer.parseInt(step) != 0L) {
                throw new InvestException("投资金额不是" + step + "整数倍");
            } else {
                if ((minLimit > 0) && (amount < minLimit))
                    throw new InvestException("不能低于最小投资金额！");
                if ((maxLimit > 0) && (amount > maxLimit))
                    throw new InvestException("不能超过最大投资金额！");
            }
            return;
        } catch (NumberFormatException e) {
            throw new InvestException("金额输入有误！");
        }
    }

    private void showError(String message) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApp(), message, Toast.LENGTH_SHORT).show();
    }

    private void loadHongBaoList() {
        new LoadHongBaoTask(this).executeOnExecutor(getApp().getCachedExecutor(), new Void[] { null });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A blank amount stops here with a dialog, before anything is stored.
        String amountText = this.amountEdit.getText().toString().trim();
        if (MoneyFormatter.isBlank(amountText)) {
            DialogHelper.showMessage(this, "请先输入投资金额");
            return;
        }
        // The amount and position are stored before toggle runs. toggle calls the newly attached
        // listener at once, so both values are already set when that listener runs.
        this.inputAmount = Double.parseDouble(amountText);
        this.selectedIndex = position;

        // Only rows whose tag is an InvestViewHolder are toggled. The listener is attached again
        // on every click, replacing the previous one.
        if ((view.getTag() instanceof InvestViewHolder)) {
            InvestViewHolder holder = (InvestViewHolder) view.getTag();
            Log.d("click", "1");
            holder.checkBox.setOnCheckedChangeListener(new ToggleCheckedListener(this));
            holder.checkBox.toggle();
        }
    }
}
