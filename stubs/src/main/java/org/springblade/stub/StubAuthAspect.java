// Stand-in piece of the platform's permission check: SpringBlade 3.7.1's AuthAspect evaluates
// @PreAuth expressions against a new AuthFun(), which has no permissionAllV2(). This subclass does the
// same evaluation (same steps as AuthAspect) against StubAuthFun; SystemStubAutoConfiguration puts it
// in place of the AuthAspect bean.
package org.springblade.stub;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.secure.aspect.AuthAspect;
import org.springblade.core.secure.exception.SecureException;
import org.springblade.core.tool.api.ResultCode;
import org.springblade.core.tool.utils.ClassUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.context.ApplicationContext;
import org.springframework.context.expression.BeanFactoryResolver;
import org.springframework.expression.Expression;
import org.springframework.expression.ExpressionParser;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;

import java.lang.reflect.Method;

/**
 * AOP 鉴权（表达式根对象为 StubAuthFun）
 */
public class StubAuthAspect extends AuthAspect {

	private static final ExpressionParser SPEL_PARSER = new SpelExpressionParser();

	private ApplicationContext applicationContext;

	@Override
	public Object preAuth(ProceedingJoinPoint point) throws Throwable {
		if (handleAuth(point)) {
			return point.proceed();
		}
		throw new SecureException(ResultCode.UN_AUTHORIZED);
	}

	private boolean handleAuth(ProceedingJoinPoint point) {
		Method method = ((MethodSignature) point.getSignature()).getMethod();
		PreAuth preAuth = ClassUtil.getAnnotation(method, PreAuth.class);
		String condition = preAuth.value();
		if (StringUtil.isNotBlank(condition)) {
			Expression expression = SPEL_PARSER.parseExpression(condition);
			Object[] args = point.getArgs();
			// Unlike SpringBlade's AuthAspect, which uses a plain AuthFun as the expression root,
			// this uses StubAuthFun. That lets an expression such as permissionAllV2() resolve,
			// while every other AuthFun function keeps its inherited behaviour.
			StandardEvaluationContext context = new StandardEvaluationContext(new StubAuthFun());
			context.setBeanResolver(new BeanFactoryResolver(applicationContext));
			for (int i = 0; i < args.length; i++) {
				context.setVariable(ClassUtil.getMethodParameter(method, i).getParameterName(), args[i]);
			}
			return Boolean.TRUE.equals(expression.getValue(context, Boolean.class));
		}
		return false;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) {
		super.setApplicationContext(applicationContext);
		this.applicationContext = applicationContext;
	}

}
