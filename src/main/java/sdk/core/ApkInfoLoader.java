/*
 * Looks up package details by name through the client registered as "AdMaterial", parsing the
 * reply into a ResponseBean. The mapping stage casts the bean's data and returns its b field as
 * ApkInfoDetails. Both constructors do nothing.
 */
package sdk.core;

import app.sdk.ApiClients;

import com.tapsdk.tapad.internal.network.ResponseBean;
import com.tapsdk.tapad.model.entities.ApkInfoDetails;

import io.reactivex.Observable;

import io.reactivex.functions.Function;

public class ApkInfoLoader {
    public ApkInfoLoader() {

    }

    /**
     * 获取安装包信息详情
     *
     * @param packageName 安装包信息
     * @return Observable<ApkInfoDetails>
     */
    public Observable<ApkInfoDetails> fetchApkInfo(String packageName) {

        return ApiClients.Registry.getInstance()
                .getClient("AdMaterial")
                .getParsedAsync(new A4.c_2<ResponseBean<com.tapsdk.tapad.model.entities.h_2>>() {
                }, packageName)
                .flatMap(new Function<ResponseBean<com.tapsdk.tapad.model.entities.h_2>, Observable<ApkInfoDetails>>() {
                    @Override
                    public Observable<ApkInfoDetails> apply(ResponseBean<com.tapsdk.tapad.model.entities.h_2> responseBean) throws Exception {
                        Object data = responseBean.data;

                        // A reply without data completes without emitting rather than throwing,
                        // since the stream cannot carry null.
                        if (null != data) {
                            return Observable.just(((com.tapsdk.tapad.model.entities.h_2) data).b);
                        } else {
                            return Observable.empty();
                        }
                    }
                });
    }

    public ApkInfoLoader(int i) {

    }
}
