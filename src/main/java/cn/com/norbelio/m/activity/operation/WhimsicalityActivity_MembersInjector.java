/*
 * Holds one Provider for each of the four dependencies of WhimsicalityActivity, and when
 * injectMembers runs it pulls a value from each one and stores it straight into the activity's
 * matching field. create and the constructor only capture the providers, and nothing is fetched
 * until injection. The static inject methods each do a single assignment, so other code can set
 * one field at a time without building an injector.
 */
package cn.com.norbelio.m.activity.operation;

import cn.com.norbelio.m.customview.DialogMoneySelect;
import cn.com.norbelio.m.customview.DialogStatement;
import cn.com.norbelio.m.customview.StartSnapHelper;

import com.norbelio.commonality.net.WebService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhimsicalityActivity_MembersInjector implements MembersInjector<WhimsicalityActivity> {
  private final Provider<WebService.ProjectService> mProjectServiceProvider;

  private final Provider<DialogMoneySelect> mDialogMoneySelectProvider;

  private final Provider<DialogStatement> mDialogStatementProvider;

  private final Provider<StartSnapHelper> mStartSnapHelperProvider;

  public WhimsicalityActivity_MembersInjector(
      Provider<WebService.ProjectService> mProjectServiceProvider,
      Provider<DialogMoneySelect> mDialogMoneySelectProvider,
      Provider<DialogStatement> mDialogStatementProvider,
      Provider<StartSnapHelper> mStartSnapHelperProvider) {
    this.mProjectServiceProvider = mProjectServiceProvider;
    this.mDialogMoneySelectProvider = mDialogMoneySelectProvider;
    this.mDialogStatementProvider = mDialogStatementProvider;
    this.mStartSnapHelperProvider = mStartSnapHelperProvider;
  }

  public static MembersInjector<WhimsicalityActivity> create(
      Provider<WebService.ProjectService> mProjectServiceProvider,
      Provider<DialogMoneySelect> mDialogMoneySelectProvider,
      Provider<DialogStatement> mDialogStatementProvider,
      Provider<StartSnapHelper> mStartSnapHelperProvider) {
    return new WhimsicalityActivity_MembersInjector(mProjectServiceProvider, mDialogMoneySelectProvider, mDialogStatementProvider, mStartSnapHelperProvider);
  }

  @Override
  public void injectMembers(WhimsicalityActivity instance) {
    injectMProjectService(instance, mProjectServiceProvider.get());
    injectMDialogMoneySelect(instance, mDialogMoneySelectProvider.get());
    injectMDialogStatement(instance, mDialogStatementProvider.get());
    injectMStartSnapHelper(instance, mStartSnapHelperProvider.get());
  }

  public static void injectMProjectService(WhimsicalityActivity instance,
      WebService.ProjectService mProjectService) {
    // Writes the field directly, so WhimsicalityActivity must keep it visible to this package; no
    // null check is made on either argument.
    instance.mProjectService = mProjectService;
  }

  public static void injectMDialogMoneySelect(WhimsicalityActivity instance,
      DialogMoneySelect mDialogMoneySelect) {
    instance.mDialogMoneySelect = mDialogMoneySelect;
  }

  public static void injectMDialogStatement(WhimsicalityActivity instance,
      DialogStatement mDialogStatement) {
    instance.mDialogStatement = mDialogStatement;
  }

  public static void injectMStartSnapHelper(WhimsicalityActivity instance,
      StartSnapHelper mStartSnapHelper) {
    instance.mStartSnapHelper = mStartSnapHelper;
  }
}
